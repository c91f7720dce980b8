/*
 * Reacts to JPush broadcasts. Registration is only logged. An arriving custom message or
 * notification posts Event(14) on the app's event bus. A tapped notification is turned into
 * screens to open. The tap path reads the JSON string from the notification extras, asks
 * AppInfoUtil for the app's running state, and then either calls startNoticeActivities directly or
 * relaunches the app with the JSON packed into the launch intent. startNoticeActivities parses the
 * JSON into JpushEntity and picks the target activity from its notice type, content type and item
 * id; MainActivity also calls it for JSON handed over through that launch intent.
 */
package com.telravia.eighteen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.caltezo.region.AppHelper;
import com.caltezo.region.AppInfoUtil;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.google.gson.Gson;
import com.telravia.eighteen.entity.JpushEntity;
import com.telravia.eighteen.ui.MainActivity;
import com.telravia.eighteen.ui.index.HouseActivity;
import com.telravia.eighteen.ui.index.HouseDetailActivity;
import com.telravia.eighteen.ui.index.NewHouseActivity;
import com.telravia.eighteen.ui.index.news.IndexNewsDetActivity;
import com.telravia.eighteen.ui.msg.FeedbackMsgActivity;
import com.telravia.eighteen.ui.msg.SystemMsgActivity;
import com.telravia.eighteen.ui.user.LoginActivity;
import com.telravia.eighteen.utils.UserUtils;

public class JpushReceive extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    /**
     * Created on first use in startNoticeActivities and reused for later messages handled by the
     * same receiver instance.
     */
    Gson gson;

    /**
     * Dispatches on the intent action. The received-message and received-notification branches
     * post the same Event(14), and only the opened branch reads the payload to navigate. Any other
     * action is logged and ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d(TAG, "JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");
            EventBus.post(new Event(14));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");
            EventBus.post(new Event(14));
            logNotification(context, intent.getExtras());
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            handleNotificationOpened(context,bundle);
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Only writes the title, alert text and raw extra JSON to the debug log; context is not used.
     */
    private void logNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.d(TAG, " title : " + title);
        Log.d(TAG, "message : " + message);
        Log.d(TAG, "extras : " + extras);
    }

    /**
     * Picks the opening path from the code returned by checkAppRunningState: 1 opens screens with
     * single=false, 2 with single=true, and 3 starts the app's launch intent instead; any other
     * code opens nothing.
     */
    private void handleNotificationOpened(Context context, Bundle bundle) {
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.e("pushdev,", "" + extra);
        //按应用当前的运行状态打开页面
        switch (AppInfoUtil.checkAppRunningState(context,AppInfoUtil.getPackageName(context))){
            case 1:
                startNoticeActivities(context,extra,false);
                break;
            case 2:{
                startNoticeActivities(context,extra,true);
            }break;
            case 3:{
                String  pkg = AppInfoUtil.getPackageName(context);
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
                // The JSON goes under MainActivity.MSG_DATA inside a Bundle stored as
                // "EXTRA_BUNDLE", the keys MainActivity.initData reads before calling
                // startNoticeActivities with single=true. FLAG_ACTIVITY_NEW_TASK is required
                // because a receiver's context is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                Bundle args = new Bundle();
                args.putString(MainActivity.MSG_DATA, extra);
                intent.putExtra("EXTRA_BUNDLE", args);
                context.startActivity(intent);
            }break;
        }
    }


    /**
     * A null or empty string returns at once, and the single flag matters only for notice type 2.
     * Notice types other than 1 and 2, or JSON that parses to null, start nothing, while malformed
     * JSON makes Gson throw JsonSyntaxException out of this method.
     */
    public void startNoticeActivities(Context context,String extra,boolean single){
        if(TextUtils.isEmpty(extra)){
            return;
        }
        Intent intent ;
        Intent pageIntent ;
        if(gson == null){
            gson = new Gson();
        }
        // Bottom of every two-screen stack started below, so backing out of the target page lands
        // on MainActivity.
        intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        JpushEntity jpushEntity = gson.fromJson(extra, JpushEntity.class);
        if (jpushEntity !=null){

            // Content types 1, 2 and 3 open HouseDetailActivity with the item id and that same
            // type number when the id is positive, otherwise a list page. Type 4 opens
            // IndexNewsDetActivity with or without "ids", and any other type opens
            // SystemMsgActivity, or LoginActivity when nobody is logged in. For example, type 2
            // with id 57 gives ID=57 and type=2, while id 0 gives HouseActivity with ISRENT=false.
            if(jpushEntity.getNotice_type() == 1){
                switch (jpushEntity.getType()) {
                    case 1: {
                        if(jpushEntity.getItem_id() > 0){
                            pageIntent = new Intent(context, HouseDetailActivity.class);
                            pageIntent.putExtra("ID", jpushEntity.getItem_id());
                            pageIntent.putExtra("type",1);
                        }else{
                            pageIntent = new Intent(context, NewHouseActivity.class);
                            pageIntent.putExtra("ISCOLLECT",false);
                        }
                    }break;
                    case 2: {
                        if(jpushEntity.getItem_id() > 0){
                            pageIntent = new Intent(context, HouseDetailActivity.class);
                            pageIntent.putExtra("ID", jpushEntity.getItem_id());
                            pageIntent.putExtra("type",2);
                        }else{
                            pageIntent = new Intent(context, HouseActivity.class);
                            pageIntent.putExtra("ISCOLLECT",false);
                            pageIntent.putExtra("ISRENT",false);
                        }

                    }break;
                    case 3: {//租房
                        if(jpushEntity.getItem_id() > 0){
                            pageIntent = new Intent(context, HouseDetailActivity.class);
                            pageIntent.putExtra("ID", jpushEntity.getItem_id());
                            pageIntent.putExtra("type",3);
                        }else{
                            pageIntent = new Intent(context, HouseActivity.class);
                            pageIntent.putExtra("ISRENT",true);
                        }
                    }break;

                    case 4:{
                        if(jpushEntity.getItem_id() > 0){
                            pageIntent = new Intent(context, IndexNewsDetActivity.class);
                            pageIntent.putExtra("ids", jpushEntity.getItem_id());
                        }else{
                            pageIntent = new Intent(context, IndexNewsDetActivity.class);
                        }
                    }break;

                    default:{
                        if (UserUtils.isLoggedIn()) {
                            pageIntent = new Intent(context, SystemMsgActivity.class);
                        }else{
                            pageIntent = new Intent(context, LoginActivity.class);
                        }
                    }break;
                }

                pageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{intent,pageIntent});
            }else if(jpushEntity.getNotice_type() == 2){
                // With single set, the feedback page opens on top of MainActivity. Otherwise it
                // opens alone, unless AppHelper reports it as the current activity, in which case
                // Event(13) is posted instead of starting a second copy.
                if(single){
                    pageIntent = new Intent(context, FeedbackMsgActivity.class);
                    pageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivities(new Intent[]{intent,pageIntent});
                }else{
                    //检查是否在 FeedbackMsgActivity
                    if(!(AppHelper.getInstance().currentActivity() instanceof FeedbackMsgActivity)){
                        pageIntent = new Intent(context, FeedbackMsgActivity.class);
                        pageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(pageIntent);
                    }else{
                        EventBus.post(new Event(13));
                    }
                }

            }
        }
    }



}
