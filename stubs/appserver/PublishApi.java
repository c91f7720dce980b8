// Replacement server for the app's backend (not reachable): identity info and listings (card types, identity, new-house options, houseSale, mySendMsg).
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Identity: updateIdentityInfo keeps one record per user (identity_type 1 owner, 2 broker, 3 company) and sets the
 * user's identity/identityStr that /api/personal/index reports; identityInfo gives the record back.
 * Listings: houseSale keeps each listing under its user and the app's "type" (1 rent, 2 second-hand, absent or 3 new
 * house); a request with the listing's id (rent_id / sale_id / house_id) updates it. mySendMsg gives a stored listing
 * back in the form its screen prefills from (FailurePublishInfoEntity).
 */
public class PublishApi {

    static final String[] LABELS = {"", "业主", "经纪人", "经纪公司"};
    static final String[] ID_KEYS = {"", "rent_id", "sale_id", "house_id"};
    static final String[] IDENTITY_TEXTS = {"realname", "card_num", "mobile", "birthday", "experience", "work_company",
            "address", "company", "company_brand_name", "company_introduce"};
    static final String[] IDENTITY_NUMBERS = {"identity_type", "certificates_id", "sex", "is_licensed"};
    /** Listing fields sent as numbers or picked codes; the typed developer/company names read back as 0. */
    static final String[] NUMBERS = {"catid", "village_id", "room", "hall", "toilet", "floor", "floor1", "toward",
            "houseyear", "floor_type", "zhuangxiu", "rent_time", "plan_num", "kfs_id", "property_company"};
    static final String[] TEXTS = {"title", "houseearm", "houseearm_min", "houseearm_max", "height", "car_num",
            "price", "price_min", "price_max", "total_price", "contact", "mobile", "introduce"};
    static final String[] PICTURES = {"thumb", "house_property"};

    public static class Listing {
        public final int id;
        public final int userId;
        public final int type;
        /** The fields as houseSale received them (pictures comma-joined, hand_in_time yyyy-MM-dd). */
        public final Map<String, String> fields = new HashMap<>();

        Listing(int id, int userId, int type) {
            this.id = id;
            this.userId = userId;
            this.type = type;
        }
    }

    public static class State {
        /** user id -> identity record, in identityInfo's form. */
        public final Map<Integer, JsonObject> identities = new HashMap<>();
        public final List<Listing> listings = new ArrayList<>();

        public Listing find(int userId, int type, int id) {
            for (Listing listing : listings) {
                if (listing.userId == userId && listing.type == type && listing.id == id) {
                    return listing;
                }
            }
            return null;
        }

        /** Saves the fields into the user's listing of this type and id, or into a new listing when id is 0. */
        public Listing save(int userId, int type, int id, Map<String, String> fields) {
            Listing listing = id == 0 ? new Listing(listings.size() + 1, userId, type) : find(userId, type, id);
            if (listing == null) {
                throw new ApiError(0, "no such listing");
            }
            if (id == 0) {
                listings.add(listing);
            }
            listing.fields.putAll(fields);
            return listing;
        }
    }

    static void register() {
        AppServer.route("/api/personal/getCardType", req -> AppServer.data("card_type.json"));
        AppServer.route("/api/house/newHouseMsg", req -> AppServer.data("new_house_msg.json"));
        AppServer.route("/api/personal/updateIdentityInfo", PublishApi::updateIdentityInfo);
        AppServer.route("/api/personal/identityInfo", PublishApi::identityInfo);
        AppServer.route("/api/house/houseSale", PublishApi::houseSale);
        AppServer.route("/api/personal/mySendMsg", PublishApi::mySendMsg);
    }

    static State state() {
        return AppServer.state().area(State.class);
    }

    static Object updateIdentityInfo(Req req) {
        Store.User user = req.requireUser();
        int type = req.intParam("identity_type", 0);
        if (type < 1 || type > 3) {
            throw new ApiError(0, "identity_type is invalid");
        }
        req.required(type == 3 ? "company" : "realname");
        req.required("mobile");
        JsonObject record = new JsonObject();
        for (String name : IDENTITY_TEXTS) {
            record.addProperty(name, req.param(name) == null ? "" : req.param(name));
        }
        for (String name : IDENTITY_NUMBERS) {
            record.addProperty(name, req.intParam(name, 0));
        }
        record.add("certificates_pic", list(req.param("certificates_pic")));
        state().identities.put(user.id, record);
        user.identity = type;
        user.identityStr = LABELS[type];
        return new JsonObject();
    }

    static Object identityInfo(Req req) {
        JsonObject record = state().identities.get(req.requireUser().id);
        if (record == null) {
            throw new ApiError(0, "no identity info");
        }
        return record;
    }

    static Object houseSale(Req req) {
        Store.User user = req.requireUser();
        int type = type(req);
        req.required("title");
        req.required("contact");
        req.required("mobile");
        Map<String, String> fields = new HashMap<>();
        for (String[] names : new String[][]{NUMBERS, TEXTS, PICTURES, {"hand_in_time"}}) {
            for (String name : names) {
                if (req.param(name) != null) {
                    fields.put(name, req.param(name));
                }
            }
        }
        int id = req.intParam(ID_KEYS[type], 0);
        state().save(user.id, type, id, fields);
        req.msg = id == 0 ? "发布成功" : "重新提交成功";
        return new JsonObject();
    }

    static Object mySendMsg(Req req) {
        Store.User user = req.requireUser();
        int type = type(req);
        Listing listing = state().find(user.id, type, req.intParam("project_id", 0));
        if (listing == null) {
            throw new ApiError(0, "no such listing");
        }
        Map<String, String> fields = listing.fields;
        JsonObject data = new JsonObject();
        data.addProperty(ID_KEYS[type], listing.id);
        for (String name : NUMBERS) {
            data.addProperty(name, number(fields.get(name)));
        }
        for (String name : TEXTS) {
            data.addProperty(name, fields.containsKey(name) ? fields.get(name) : "");
        }
        for (String name : PICTURES) {
            data.add(name, list(fields.get(name)));
        }
        data.addProperty("catid_str", catName(number(fields.get("catid"))));
        data.addProperty("kfs_str", fields.containsKey("kfs_id") ? fields.get("kfs_id") : "");
        data.addProperty("property_company_str", fields.containsKey("property_company") ? fields.get("property_company") : "");
        data.addProperty("hand_in_time", seconds(fields.get("hand_in_time")));
        return data;
    }

    /** The app's kind: 1 rent, 2 second-hand, 3 new house (the new-house form sends no type). */
    private static int type(Req req) {
        int type = req.intParam("type", 3);
        if (type < 1 || type > 3) {
            throw new ApiError(0, "type is invalid");
        }
        return type;
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonArray list(String joined) {
        JsonArray list = new JsonArray();
        if (joined != null && !joined.isEmpty()) {
            for (String item : joined.split(",")) {
                list.add(item);
            }
        }
        return list;
    }

    private static String catName(int catId) {
        for (JsonElement cat : AppServer.data("new_house_msg.json").getAsJsonObject().getAsJsonArray("catid")) {
            if (cat.getAsJsonObject().get("cate_id").getAsInt() == catId) {
                return cat.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private static long seconds(String date) {
        try {
            return date == null || date.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000;
        } catch (ParseException e) {
            throw new ApiError(0, "hand_in_time is not a date");
        }
    }
}
