/*
 * Non-cancelable dimmed dialog showing one training item's image, name and content. The close
 * button only dismisses, while the shop button first opens the item's link in a viewing activity
 * and then dismisses.
 */
package com.ixravio.descentegym.popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.vo.TrainingItem;
import com.squareup.picasso.Picasso;

public class ProductDetailPopup extends BasePopup implements View.OnClickListener   {

    TrainingItem trainingItem;
    public ProductDetailPopup(Context context,TrainingItem trainingItem) {
        super(context);
        this.trainingItem = trainingItem;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close falls through to the shared dismiss below, and other ids return early and keep the
        // dialog open.
        switch (id) {
            case R.id.btn_close:
                break;
            case R.id.btn_action:
                // The link is parsed as given, without the secure rewrite applied to the image
                // URL.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(trainingItem.getLink_url()));
                getContext().startActivity(intent);
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // A new LayoutParams replaces the window attributes, and the dim flag with 0.85 darkens
        // what lies behind.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount=0.85f;
        getWindow().setAttributes(lp);

        setContentView(R.layout.popup_product_detail);
        // Back presses and outside taps cannot close it; only the two buttons do.
        setCancelable(false);

        ImageView imageView = (ImageView)findViewById(R.id.iv_item);
        // An empty URL skips loading; otherwise the rewritten URL is loaded, and a failure shows
        // the error icon.
        if(trainingItem.getImage_url().length()>0)
        Picasso.with(getContext()).load(ServerUrlRewriter.rewriteToSecureUrl(trainingItem.getImage_url())).error(R.drawable.img_error_icon).into(imageView);

        TextView tv_desc_1 = (TextView)findViewById(R.id.tv_desc_1);
        TextView tv_desc_2 = (TextView)findViewById(R.id.tv_desc_2);

        tv_desc_1.setText(trainingItem.getName());
        tv_desc_2.setText(trainingItem.getContent());

        TextView textView = (TextView)findViewById(R.id.btn_action);
        textView.setText(Html.fromHtml(getContext().getString(R.string.str_training_item_shop)));

        findViewById(R.id.btn_action).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
    }
}
