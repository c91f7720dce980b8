// Replacement server for the app's backend (not reachable): messages (unread count, notice read, feedback replies).
package appserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgApi {

    /** A system notice (SystemMsgEntity.ItemBean): module 1/2/3 = new/second-hand/rent house, item_id its id. */
    public static class Notice {
        public int notice_id, module, item_id, is_read;
        public String send_time = "2024-01-01 10:00", content;
    }

    /** The answer to one of the user's feedbacks (FeedbackMsgEntity.ItemBean). */
    public static class Reply {
        public int feedback_id, is_read;
        public String process_time = "2024-01-01 10:00", content, remark, type_icon = "";
    }

    /** Notices and feedback replies per user id; tests seed them. */
    public static class State {
        private final Map<Integer, List<Notice>> notices = new HashMap<>();
        private final Map<Integer, List<Reply>> replies = new HashMap<>();
        private int nextId = 1;

        public Notice addNotice(int userId, int module, int itemId, String content) {
            Notice notice = new Notice();
            notice.notice_id = nextId++;
            notice.module = module;
            notice.item_id = itemId;
            notice.content = content;
            notices(userId).add(notice);
            return notice;
        }

        public Reply addReply(int userId, String content, String remark) {
            Reply reply = new Reply();
            reply.feedback_id = nextId++;
            reply.content = content;
            reply.remark = remark;
            replies(userId).add(reply);
            return reply;
        }

        public List<Notice> notices(int userId) {
            if (!notices.containsKey(userId)) {
                notices.put(userId, new ArrayList<Notice>());
            }
            return notices.get(userId);
        }

        public List<Reply> replies(int userId) {
            if (!replies.containsKey(userId)) {
                replies.put(userId, new ArrayList<Reply>());
            }
            return replies.get(userId);
        }

        Reply reply(int userId, int feedbackId) {
            for (Reply reply : replies(userId)) {
                if (reply.feedback_id == feedbackId) {
                    return reply;
                }
            }
            throw new ApiError(0, "no such reply");
        }
    }

    static void register() {
        AppServer.route("/api/notice/unreadCount", MsgApi::unreadCount);
        AppServer.route("/api/notice/noticeRead", MsgApi::noticeRead);
        AppServer.route("/api/feedback/replyList", MsgApi::replyList);
        AppServer.route("/api/feedback/delReply", MsgApi::delReply);
        AppServer.route("/api/feedback/readReply", MsgApi::readReply);
    }

    private static State state() {
        return AppServer.state().area(State.class);
    }

    /** {count}: the user's unread notices and unread feedback replies. */
    static Object unreadCount(Req req) {
        Store.User user = req.requireUser();
        int count = 0;
        for (Notice notice : state().notices(user.id)) {
            count += notice.is_read == 0 ? 1 : 0;
        }
        for (Reply reply : state().replies(user.id)) {
            count += reply.is_read == 0 ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return data;
    }

    /** notice_id, type 1 (system notice): marks it read. */
    static Object noticeRead(Req req) {
        Store.User user = req.requireUser();
        int id = req.intParam("notice_id", 0);
        if (req.intParam("type", 0) != 1) {
            throw new ApiError(0, "unknown notice type");
        }
        for (Notice notice : state().notices(user.id)) {
            if (notice.notice_id == id) {
                notice.is_read = 1;
                return new JsonObject();
            }
        }
        throw new ApiError(0, "no such notice");
    }

    /** page (from 1), page_size: {item: [...]}, newest first. */
    static Object replyList(Req req) {
        Store.User user = req.requireUser();
        int page = Math.max(req.intParam("page", 1), 1);
        int size = Math.max(req.intParam("page_size", 10), 1);
        List<Reply> all = new ArrayList<>(state().replies(user.id));
        Collections.reverse(all);
        Map<String, Object> data = new HashMap<>();
        data.put("item", all.subList(Math.min((page - 1) * size, all.size()), Math.min(page * size, all.size())));
        return data;
    }

    static Object delReply(Req req) {
        Store.User user = req.requireUser();
        state().replies(user.id).remove(state().reply(user.id, req.intParam("feedback_id", 0)));
        return new JsonObject();
    }

    static Object readReply(Req req) {
        Store.User user = req.requireUser();
        state().reply(user.id, req.intParam("feedback_id", 0)).is_read = 1;
        return new JsonObject();
    }
}
