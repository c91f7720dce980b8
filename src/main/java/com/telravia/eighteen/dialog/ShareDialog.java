/*
 * A bottom sheet of share targets in a three-column grid, built in onCreateView according to which
 * constructor was used. The five-argument form offers WeChat friend, WeChat Moments and QQ, while
 * the full form offers WeChat friend, Moments, broker chat and SMS. A tap runs the matching action
 * and then dismisses the dialog. Social shares go through ShareHelper with this dialog as the
 * callback, and its callback methods show toasts and post events on EventBus.
 */
package com.telravia.eighteen.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.caltezo.region.ToastUtil;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtil;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.ph.im.IMManager;
import com.telravia.eighteen.R;
import com.telravia.eighteen.adapter.ShareDialogAdapter;
import com.telravia.eighteen.entity.ShareDialogEntity;
import com.telravia.eighteen.utils.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

/**
 * 分享dialog
 * <p>
 * 房源分享分为两种  一种是基本的分享取友盟的方法，   一种是除了友盟的分享还需要给经济人和发送短信详情点击 ShareDialogAdapter
 */
public class ShareDialog extends BottomBaseDialog<ShareDialog> implements ShareHelper.ShareCallback {

    private String title;
    private String content;
    private String thumbnail;
    private String shareUrl;
    private RecyclerView recyclerView;
    private ShareDialogAdapter shareAdapter;
    private boolean isBasic;  //列表项是否为基本类型（目前包含微信好友、微信朋友圈、qq好友）
    private String phone;  //分享短信的目标号码

    private ArrayList<ShareDialogEntity> shareItems = new ArrayList<>();
    private Context context;
    /**
     * Used as the chat target in the broker share; together with type and tag it also forms that
     * message's extra.
     */
    private int id;
    private String tag;
    private int type;

    public ShareDialog(Context context, String title, String content, String thumbnail, String shareUrl) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.thumbnail = thumbnail;
        this.shareUrl = shareUrl;
        this.isBasic = true;
    }

    public ShareDialog(Context context, String title, String content, String thumbnail, String shareUrl, String phone, int id, String tag, int type) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.thumbnail = thumbnail;
        this.shareUrl = shareUrl;
        this.phone = phone;
        this.id = id;
        this.isBasic = false;
        this.tag = tag;
        this.type = type;
    }


    @Override
    public void setUiBeforShow() {

    }


    @Override
    public View onCreateView() {
        // The order in which items are added here is the position order that onItemClick switches
        // on.
        View inflate = View.inflate(mContext, R.layout.dialog_share, null);
        if (isBasic) {
            shareItems.add(new ShareDialogEntity(R.mipmap.ic_wechat, "微信好友"));
            shareItems.add(new ShareDialogEntity(R.mipmap.ic_friendship, "微信朋友圈"));
            shareItems.add(new ShareDialogEntity(R.mipmap.ic_qq, "qq好友"));
        } else {
            shareItems.add(new ShareDialogEntity(R.mipmap.ic_wechat, "微信好友"));
            shareItems.add(new ShareDialogEntity(R.mipmap.ic_friendship, "微信朋友圈"));
            shareItems.add(new ShareDialogEntity(R.mipmap.ic_share_borker, "经纪人"));
            shareItems.add(new ShareDialogEntity(R.mipmap.ic_share_sms, "短信"));
        }

        recyclerView = inflate.findViewById(R.id.rv_share);
        RecyclerViewUtil.initGrid(recyclerView, 3);
        shareAdapter = new ShareDialogAdapter(context, shareItems, 3);
        recyclerView.setAdapter(shareAdapter);
        shareAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Both branches share positions 0 and 1; position 2 is QQ in the basic form but
                // the broker chat in the full form.
                if (isBasic) {
                    switch (position) {
                        case 0:
                            // mContext is cast to Activity, so the dialog must be created with an
                            // Activity context for the shares to work.
                            ShareHelper.getInstance().shareLinkWithDescription((Activity) mContext, SHARE_MEDIA.WEIXIN,
                                    title, content, shareUrl
                                    , thumbnail, ShareDialog.this);
                            break;
                        case 1:
                            ShareHelper.getInstance().shareLinkWithDescription((Activity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE,
                                    title, content, shareUrl
                                    , thumbnail, ShareDialog.this);
                            break;
                        case 2:
                            ShareHelper.getInstance().shareLinkWithDescription((Activity) mContext, SHARE_MEDIA.QQ,
                                    title, content, shareUrl
                                    , thumbnail, ShareDialog.this);
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            //微信好友
                            ShareHelper.getInstance().shareLinkWithDescription((Activity) mContext, SHARE_MEDIA.WEIXIN,
                                    title, content, shareUrl
                                    , thumbnail, ShareDialog.this);
                            break;
                        case 1:
                            //微信朋友圈
                            ShareHelper.getInstance().shareLinkWithDescription((Activity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE,
                                    title, content, shareUrl
                                    , thumbnail, ShareDialog.this);
                            break;
                        case 2:
                            //分享给经纪人
                            IMManager.sendTextMessageWithExtra("" + id, title, type + "_" + tag);
                            IMManager.startPrivateChat(context, "" + id, "");
                            break;
                        case 3:
                            // An empty number shows a toast and falls through to the dismiss
                            // below, like every other case.
                            if (TextUtils.isEmpty(phone)) {
                                ToastUtil.showToast("电话号码为空");
                                break;
                            }
                            // The message body is the title, three spaces, then the link.
                            sendSms(phone, title + "   " + shareUrl);
                            break;
                        default:
                            break;
                    }
                }
                // Runs after every click, including unmatched positions and the empty-number case.
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        return inflate;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Result, cancel and failure all post the same event, and cancel and failure also show a
        // toast.
        EventBus.post(new Event(19));
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast("分享取消");
        EventBus.post(new Event(19));
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast("分享失败");
        EventBus.post(new Event(19));
    }

    @Override
    public void onShareStart() {
        // Share start posts a different event from the three ending callbacks.
        EventBus.post(new Event(18));
    }

    /**
     * 发送短信
     */
    public void sendSms(String phone, String text) {
        // Opens an SMS compose screen through an smsto: URI with the text in the sms_body extra;
        // an empty number does nothing.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
            intent.putExtra("sms_body", text);
            context.startActivity(intent);
        }
    }

    /**
     * 友盟分享
     */
    public void releaseShare(Context context) {
        // Delegates to the shared ShareHelper instance using the caller's context, not the
        // dialog's.
        ShareHelper.getInstance().release(context);
    }
}
