/*
 * Keeps the unread notice count on the event bus. register subscribes and fetches at once, and
 * later bus events 5, 6 or 14 fetch again. Each fetch posts event 16 with the server's count, or
 * posts 0 without a request when nobody is signed in. unregister unsubscribes and cancels a
 * pending request by its tag.
 */
package com.telravia.eighteen.utils;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.telravia.eighteen.base.App;
import com.telravia.eighteen.http.HttpRequests;

import org.greenrobot.eventbus.Subscribe;

/**
 * Asks the server for the signed-in user's unread notice count and posts it as event 16 (Integer),
 * which the Me tab and the lists' message icons show. Refreshes on sign-in, sign-out and push.
 */
public class UnreadCountHelper {
    private static final String URL_UNREAD_COUNT = "https://www.house-portal.example/api/notice/unreadCount";
    private static UnreadCountHelper instance;

    public static UnreadCountHelper getInstance() {
        if (instance == null) {
            instance = new UnreadCountHelper();
        }
        return instance;
    }

    public void register() {
        EventBus.register(this);
        refreshUnreadCount();
    }

    public void unregister() {
        EventBus.unregister(this);
        // Requests are tagged with this object's hashCode, so cancelling the tag stops an
        // in-flight fetch from posting after unregistering.
        OkGo.getInstance().cancelTag(hashCode());
    }

    public void refreshUnreadCount() {
        if (!UserUtils.isLoggedIn()) {
            // After UserUtils.logout posts event 6 the token is already removed, so this branch
            // posts 0 and the count clears.
            EventBus.post(new Event<>(16, 0));
            return;
        }
        HttpRequests.getWithTag(App.getAppContext(), URL_UNREAD_COUNT, hashCode(), new HttpParams(),
                new ResponseCallback<ResponseBean<Count>>() {
                    @Override
                    public void onDataParsed(ResponseBean<Count> response) {
                        EventBus.post(new Event<>(16, response.data.count));
                    }
                });
    }

    @Subscribe
    public void onEvent(Event event) {
        switch (event.getCode()) {
            case 5:
            case 6:
            case 14:
                refreshUnreadCount();
                break;
        }
    }

    static class Count {
        int count;
    }
}
