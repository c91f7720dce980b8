// Replacement server for the app's backend (not reachable): search (hot words, history) and news (list, details, votes).
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchNewsApi {

    /** One search-history row as the app reads it (SearchHistoryEntity.ItemBean). */
    public static class Row {
        public final String keyword, category, category_str;

        public Row(String keyword, String category, String categoryStr) {
            this.keyword = keyword;
            this.category = category;
            this.category_str = categoryStr;
        }
    }

    /** Search history per user and kind (1 new, 2 second-hand, 3 rent); views and voters per article. */
    public static class State {
        final Map<String, List<Row>> history = new HashMap<>();
        final Map<Integer, Integer> hits = new HashMap<>();
        final Map<Integer, Set<Integer>> voters = new HashMap<>();

        public List<Row> history(int userId, int kind) {
            String key = userId + "/" + kind;
            if (!history.containsKey(key)) {
                history.put(key, new ArrayList<Row>());
            }
            return history.get(key);
        }

        Set<Integer> voters(int infoId) {
            if (!voters.containsKey(infoId)) {
                voters.put(infoId, new HashSet<Integer>());
            }
            return voters.get(infoId);
        }
    }

    static void register() {
        AppServer.route("/api/search/hotWord", SearchNewsApi::hotWord);
        AppServer.route("/api/search/getSearchHistory", SearchNewsApi::getSearchHistory);
        AppServer.route("/api/search/delSearchHistory", SearchNewsApi::delSearchHistory);
        AppServer.route("/api/information/index", SearchNewsApi::newsIndex);
        AppServer.route("/api/information/details", SearchNewsApi::newsDetails);
        AppServer.route("/api/information/vote", SearchNewsApi::vote);
    }

    private static State state() {
        return AppServer.state().area(State.class);
    }

    private static JsonObject items(JsonElement list) {
        JsonObject data = new JsonObject();
        data.add("item", list);
        return data;
    }

    /** The hot words of the kind in "type", from search_hot.json. */
    static Object hotWord(Req req) {
        JsonArray words = new JsonArray();
        JsonElement kind = AppServer.data("search_hot.json").getAsJsonObject().get(req.required("type"));
        if (kind != null) {
            for (JsonElement word : kind.getAsJsonArray()) {
                JsonObject item = new JsonObject();
                item.add("hot_word", word);
                words.add(item);
            }
        }
        return items(words);
    }

    /** The signed-in user's history of the kind in "type" (none without a user). */
    static Object getSearchHistory(Req req) {
        int kind = req.intParam("type", 0);
        Store.User user = req.user();
        List<Row> rows = user == null ? new ArrayList<Row>() : state().history(user.id, kind);
        return items(new Gson().toJsonTree(rows));
    }

    /** Clears the signed-in user's history of that kind only. */
    static Object delSearchHistory(Req req) {
        int kind = req.intParam("type", 0);
        Store.User user = req.user();
        if (user != null) {
            state().history(user.id, kind).clear();
        }
        return new JsonObject();
    }

    private static JsonObject article(int infoId) {
        for (JsonElement article : AppServer.data("news.json").getAsJsonArray()) {
            if (article.getAsJsonObject().get("info_id").getAsInt() == infoId) {
                return article.getAsJsonObject();
            }
        }
        throw new ApiError(0, "no such article");
    }

    /**
     * The article's pictures as URLs of this server (files named in news.json); each is made on first ask, a plain
     * placeholder PNG of one colour taken from its name.
     */
    private static JsonArray thumbs(Req req, JsonObject article) {
        JsonArray urls = new JsonArray();
        for (JsonElement name : article.getAsJsonArray("thumb")) {
            if (!AppServer.state().files.containsKey(name.getAsString())) {
                BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                int rgb = Color.HSBtoRGB((name.getAsString().hashCode() & 0xff) / 256f, 0.5f, 0.8f);
                for (int i = 0; i < 64 * 48; i++) {
                    image.setRGB(i % 64, i / 64, rgb);
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                try {
                    ImageIO.write(image, "png", png);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                AppServer.state().files.put(name.getAsString(), png.toByteArray());
            }
            urls.add(req.baseUrl() + "/files/" + name.getAsString());
        }
        return urls;
    }

    /** Articles whose title holds "key", newest first as in news.json, page "page" of "page_size". */
    static Object newsIndex(Req req) {
        String key = req.param("key") == null ? "" : req.param("key");
        int size = req.intParam("page_size", 10);
        int page = req.intParam("page", 1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : AppServer.data("news.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("title").getAsString().contains(key)) {
                found.add(element.getAsJsonObject());
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < found.size() && i < page * size; i++) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"info_id", "title", "copyform"}) {
                item.add(field, found.get(i).get(field));
            }
            item.add("thumb", thumbs(req, found.get(i)));
            list.add(item);
        }
        return items(list);
    }

    /** One article; each ask counts a view. is_vote tells whether the signed-in user has voted. */
    static Object newsDetails(Req req) {
        int infoId = req.intParam("info_id", 0);
        JsonObject detail = article(infoId);
        State state = state();
        Integer hits = state.hits.get(infoId);
        state.hits.put(infoId, hits = hits == null ? 1 : hits + 1);
        Store.User user = req.user();
        detail.addProperty("hits", hits);
        detail.addProperty("votes", state.voters(infoId).size());
        detail.addProperty("is_vote", user != null && state.voters(infoId).contains(user.id) ? 1 : 0);
        detail.add("thumb", thumbs(req, detail));
        detail.addProperty("share_url", req.baseUrl() + "/api/information/details?info_id=" + infoId);
        return detail;
    }

    /** The signed-in user's vote: counted once; voting again takes it back. */
    static Object vote(Req req) {
        Store.User user = req.requireUser();
        int infoId = req.intParam("info_id", 0);
        article(infoId);
        Set<Integer> voters = state().voters(infoId);
        if (!voters.remove(user.id)) {
            voters.add(user.id);
        }
        JsonObject data = new JsonObject();
        data.addProperty("votes", voters.size());
        data.addProperty("is_vote", voters.contains(user.id) ? 1 : 0);
        return data;
    }
}
