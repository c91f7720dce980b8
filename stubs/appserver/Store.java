// Replacement server for the app's backend (not reachable): all of its state, in memory; AppServer.start() makes a new one.
package appserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    /** House kinds, as the app sends them in "type": 1 new, 2 second-hand (sale), 3 rent. */
    public static final int NEW = 1, SALE = 2, RENT = 3;

    public static class User {
        public final int id;
        public String token;
        public String imToken;
        public String mobile;
        public String email = "";
        public String username;
        public String avatar = "";
        /** Whatever form the accounts area keeps it in. */
        public String password = "";
        public String weixin = "";
        /** 0 = no identity yet; identityStr is its text (e.g. the broker/owner/company label). */
        public int identity;
        public String identityStr = "";
        /** House kind (NEW/SALE/RENT) -> ids of the houses this user follows. */
        public final Map<Integer, Set<Integer>> focus = new HashMap<>();

        User(int id) {
            this.id = id;
        }

        public Set<Integer> focus(int kind) {
            Set<Integer> ids = focus.get(kind);
            if (ids == null) {
                ids = new LinkedHashSet<>();
                focus.put(kind, ids);
            }
            return ids;
        }
    }

    public final List<User> users = new ArrayList<>();
    /** Served at /files/<name>: uploads and the update package. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private int nextUserId = 1;
    private int nextFileId = 1;

    /** A new account with fresh tokens; username defaults to the mobile. */
    public User addUser(String mobile) {
        User user = new User(nextUserId++);
        user.mobile = mobile;
        user.username = mobile;
        user.token = newToken();
        user.imToken = user.id + ":" + newToken(); // the chat service reads the user it was issued for
        users.add(user);
        return user;
    }

    public User userByToken(String token) {
        for (User user : users) {
            if (user.token != null && user.token.equals(token)) {
                return user;
            }
        }
        return null;
    }

    public User userByMobile(String mobile) {
        for (User user : users) {
            if (mobile != null && mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Stores data under a new name (n-originalName) and returns that name. */
    public String putFile(String originalName, byte[] data) {
        String name = (nextFileId++) + "-" + originalName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, data);
        return name;
    }

    /**
     * The state of one area of the server, made on first use from its class's no-argument constructor, e.g.
     * {@code AppServer.state().area(SearchApi.State.class).history}.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T area(Class<T> type) {
        Object state = areas.get(type);
        if (state == null) {
            try {
                java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                state = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(type + " needs a no-argument constructor", e);
            }
            areas.put(type, state);
        }
        return (T) state;
    }
}
