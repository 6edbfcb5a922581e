/*
 * Dialog showing a member's picture, name, level and three badge slots, closed by its close
 * button. The constructor only stores values. onCreate binds the views, loads the picture and
 * name, then calls updateLevelViews to map the level to a label, colour and level badge and to
 * fill the badge slots.
 */
package com.ixravio.descentegym.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.activity.BaseActivity;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

public class ProfilePopup extends BasePopup implements View.OnClickListener  {
    final String name;
    final String imageUrl;
    final int level;
    /**
     * Each is a 1-based badge icon index, or -1 for an empty slot.
     */
    final int badgeIndex1,badgeIndex2,badgeIndex3;

    public ProfilePopup(Context context, String name, String imageUrl, int level, int badgeIndex1, int badgeIndex2, int badgeIndex3) {
        super(context);
        this.name = name;
        this.imageUrl = imageUrl;
        this.level = level;
        this.badgeIndex1 = badgeIndex1;
        this.badgeIndex2 = badgeIndex2;
        this.badgeIndex3 = badgeIndex3;
    }
    private CircularImageView profileImage;
    private TextView nameText,levelText;
    private ImageView badge1,badge2,badge3,badge4;

    // -1 means no badge
    private void setBadge(ImageView iv,int badgeIndex){
        // Values other than -1 must lie between 1 and the icon array length, so badgeIndex 2 picks
        // smallBadgeIcons[1].
        iv.setImageResource(badgeIndex==-1?R.drawable.feed_main_content_badge_icon:GymUtils.smallBadgeIcons[badgeIndex-1]);
    }
    /**
     * Must run after onCreate assigns the views. Level 3 gives HIGH and 2 gives MEDIUM, while any
     * other value, such as 1 or 0, gives REGULAR.
     */
    public void updateLevelViews() {
        if (level == 3) {
            levelText.setText("HIGH");
            levelText.setTextColor(getContext().getResources().getColor(R.color.color_level_high));
            // The level badge goes into the first slot's background, not its image.
            badge1.setBackgroundResource(R.drawable.badge_mylevel_high_s);

        } else if (level == 2) {
            levelText.setText("MEDIUM");
            levelText.setTextColor(getContext().getResources().getColor(R.color.color_level_medium));
            badge1.setBackgroundResource(R.drawable.badge_mylevel_medium_s);

        } else {
            levelText.setText("REGULAR");
            levelText.setTextColor(getContext().getResources().getColor(R.color.color_level_regular));
            badge1.setBackgroundResource(R.drawable.badge_mylevel_regular_s);
        }

        // The stored badges fill slots two to four in order.
        setBadge(badge2,badgeIndex1);
        setBadge(badge3,badgeIndex2);
        setBadge(badge4,badgeIndex3);

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_close:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.popup_profile);

        // Both level labels use the heading typeface held statically on BaseActivity.
        TextView labelLevel = (TextView)findViewById(R.id.tv_level_desc);
        labelLevel.setTypeface(BaseActivity.headingTypeface);
        labelLevel = (TextView)findViewById(R.id.tv_level);
        labelLevel.setTypeface(BaseActivity.headingTypeface);
        findViewById(R.id.btn_close).setOnClickListener(this);
        badge1 = (ImageView)findViewById(R.id.iv_badge_1);
        badge2 = (ImageView)findViewById(R.id.iv_badge_2);
        badge3 = (ImageView)findViewById(R.id.iv_badge_3);
        badge4 = (ImageView)findViewById(R.id.iv_badge_4);

        profileImage = (CircularImageView)findViewById(R.id.iv_profile);
        nameText = (TextView)findViewById(R.id.name);
        levelText = (TextView)findViewById(R.id.tv_level);


        // A null or empty URL keeps the layout's default image; otherwise the rewritten URL is
        // loaded.
        if (imageUrl!=null&&imageUrl.length() > 0)
            Picasso.with(getContext()).load(ServerUrlRewriter.rewriteToSecureUrl(imageUrl)).into(profileImage);
        // The name gets the same guard and keeps the layout's text when absent.
        if (name != null && name.length() > 0)
            nameText.setText(name);

        updateLevelViews();

    }
}
