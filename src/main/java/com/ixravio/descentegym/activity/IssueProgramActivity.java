/*
 * Shows the training list of one issue program. onCreate reads the program passed in the intent
 * under TAG_ISSUE_PROGRAM, shows its name, asks RequestFeed for its list and shows a loading
 * dialog while the reply is pending. Replies go to a handler built with this activity. The nested
 * TrainingListAdapter renders issueProgramList as rows, each with a title, a remote or local
 * thumbnail and an alternating background. Back finishes the activity, the menu button refreshes
 * the profile overlay, and an info popup is created on first use and then reused.
 */
package com.ixravio.descentegym.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.view.ProfileMenu;
import com.ixravio.descentegym.view.TextViewKoPubLight;
import com.ixravio.descentegym.vo.ExerciseItem;
import com.ixravio.descentegym.vo.IssueProgramListVo;
import com.ixravio.descentegym.vo.MainIssueTrainingVo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class IssueProgramActivity extends BaseActivity implements View.OnClickListener {
    IssueProgramListVo issueProgramList;
    CommonPopup infoDialog;
    /**
     * Built with this activity at construction, so it already exists when onCreate passes it to
     * RequestFeed.
     */
    private Handler handler = new IssueProgramMessageHandler(this);
    MainIssueTrainingVo issueProgram;

    LoadingDialog loadingDialog;

    RequestFeed requestFeed;

    /**
     * Reads issueProgramList directly on every call, so that field must hold a body with a list
     * before this adapter is attached to a list view.
     */
    public class TrainingListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return IssueProgramActivity.this.issueProgramList.getBody().getList().size();
        }

        /**
         * getView reads the list itself, so getItem and getItemId return fixed values.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is given; the holder is kept in the
            // view's tag, so a recycled row reuses its bound views without another lookup.
            if (convertView == null) {
                convertView = View.inflate(getBaseActivity(), R.layout.layer_issue_training_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            ExerciseItem data = (ExerciseItem) issueProgramList.getBody().getList().get(position);
            holder.tvExerciseName.setText(data.getTitle());
            RequestCreator requestCreator = null;
            // A non-empty image URL is rewritten to a secure URL and loaded from the server; a
            // null or empty URL falls back to the item's local thumbnail.
            if(data.getImage_url() != null && data.getImage_url().length() > 0) {
                requestCreator = Picasso.with(getBaseActivity()).load(ServerUrlRewriter.rewriteToSecureUrl(data.getImage_url()));
            } else {
                requestCreator = Picasso.with(getBaseActivity()).load(data.getLocalThumbnail());
            }
            requestCreator.into(holder.ivThumb);
            // The long literals keep only their low 32 bits when cast to int, giving 0xFFF2F2F2
            // and 0xFFFFFFFF, so row 0 is light grey, row 1 white, row 2 grey again.
            holder.layerBody.setBackgroundColor(position % 2 == 0 ? (int)((long)0xFFFFFFFFFFF2F2F2L) : (int)((long)0xFFFFFFFFFFFFFFFFL));
            return convertView;
        }

        class ViewHolder {
            ImageView ivThumb;

            TextViewKoPubLight tvExerciseName;
            
            LinearLayout layerBody;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * The popup is built once with the first message; later calls replace its text only when
     * message is non-null, so a null message shows the previous text again.
     */
    void showInfoDialog(String message) {
        if (this.infoDialog == null) {
            this.infoDialog = new CommonPopup(this, getString(R.string.info), message, getString(android.R.string.ok), null, new IssueProgramDismissListener(this), null);
        }
        if (message != null) {
            this.infoDialog.setContent(message);
        }
        this.infoDialog.show();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                return;
            case R.id.btn_menu:
                this.overlayPanel.refreshProfile();
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_program);
        issueProgram = (MainIssueTrainingVo) getIntent().getSerializableExtra("TAG_ISSUE_PROGRAM");
        requestFeed = new RequestFeed(this, this.handler);
        loadingDialog = new LoadingDialog(this);
        // Without a program extra no request is sent and no loading dialog is shown; the titles,
        // buttons and profile menu are still set up.
        if(issueProgram != null) {
            ((TextView) findViewById(R.id.tv_program_name)).setText(issueProgram.getBody().getIssue_name());
            requestFeed.GetIssueProgramList(issueProgram.getBody().getIssue_id());
            loadingDialog.show();
        }
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.issue_training_program_kr);
        findViewById(R.id.btn_menu).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_menu).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_logo).setVisibility(View.INVISIBLE);
        // This is the profile menu that the btn_menu case of onClick refreshes.
        this.overlayPanel = new ProfileMenu(this, 1);
    }
}
