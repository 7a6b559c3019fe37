/*
 * Presents a fixed consent notice with two tappable phrases inside the text and agree/disagree
 * buttons, and routes every choice to one ProtocolListener. initView lays clickable and coloured
 * spans over hard-coded character ranges, then enables link handling on the TextView. The buttons
 * report true or false through onAgreementChanged and close the dialog. The back key and outside
 * taps do not close it, so the user leaves through one of the two buttons.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quabetra.star.observatory.R;

import app.ui.text.ClickableLinkSpan;

public class PrivacyProtocolDialog extends Dialog {

    /**
     * Every handler calls this without a null check, so setListener must run before the user can
     * tap anything.
     */
    public ProtocolListener listener;

    public interface ProtocolListener {
        void onAgreementChanged(boolean agreed);
        void onUserAgreement();
        void onPrivacyPolicy();
    }

    public PrivacyProtocolDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        initView();
    }

    public final void initView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_user_privacy_protocol, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        
        view.findViewById(R.id.tv_agree).setOnClickListener(this::onAgreeClick);
        view.findViewById(R.id.tv_disagree).setOnClickListener(this::onDisagreeClick);
        
        //富文本
        String content = "非常感谢您使用观星台APP，我们非常重视您的隐私保护和个人信息保护。依据最新法律要求，请您在使用我们产品前，仔细阅读并同意《用户服务协议》《隐私协议》以便我们向你提供更优质的服务！\n" +
                "\n" +
                "APP使用过程中，我们可能会申请如下权限，你有权拒绝或取消授权：\n" +
                "“相册权限”用于上传图片/头像；\n" +
                "“相机权限”用于拍照上传图片，例如头像、反馈配图等；\n" +
                "\n" +
                "我们承诺将尽全力保护你的个人信息及合法权益，再次感谢你的信任。";
        SpannableString spannableString = new SpannableString(content);
        //添加点击
        spannableString.setSpan(new ClickableLinkSpan(getContext(), this::onUserAgreementClick), 61, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableLinkSpan(getContext(), this::onPrivacyClick), 69, 75, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //添加不同颜色
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)), 61, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)), 69, 75, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(spannableString);
        //消除背景点击高亮
        tvContent.setHighlightColor(Color.TRANSPARENT);
        //设置点击事件生效
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void onUserAgreementClick() {
        listener.onUserAgreement();
    }

    private void onPrivacyClick() {
        listener.onPrivacyPolicy();
    }

    public void setListener(ProtocolListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.83);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Both buttons notify before dismissing; the dialog itself keeps no record of the answer.
     */
    private void onAgreeClick(View view) {
        listener.onAgreementChanged(true);
        dismiss();
    }

    private void onDisagreeClick(View view) {
        listener.onAgreementChanged(false);
        dismiss();
    }
}
