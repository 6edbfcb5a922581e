/*
 * Profile edit screen that fills its fields from the stored login and lets the user pick a new
 * photo and birthday. It sends changes through RequestFeed, whose replies go to
 * MyPageEditResponseHandler. Tapping modify uploads the chosen photo when one is set and otherwise
 * saves the profile fields directly; the loading dialog is shown for either request. The birthday
 * is kept as a Date in the birthday view's tag, which saveProfile reads back and formats as
 * yyyyMMdd.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.popup.PicturePopup;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyPageEditActivity extends ActionBarBaseActivity implements View.OnClickListener {
    TextView birthdayText;
    EditText emailEdit, passwordEdit, firstNameEdit;
    TextView emailLabel, passwordLabel, firstNameLabel;
    View emailLine, passwordLine, firstNameLine;
    RadioButton maleRadio, femaleRadio;
    ImageView thumbImage;

    /**
     * Passed to RequestFeed in onCreate, so server replies for this screen arrive on this handler.
     */
    private Handler handler = new MyPageEditResponseHandler(this);
    RequestFeed feed;
    PicturePopup profileImagePopup;
    LoadingDialog loadingDialog;

    /**
     * Set by onImageSelected; while non-null, the modify button uploads the image instead of
     * saving the text fields.
     */
    private String photoPath;
    private Bitmap profileBitmap;

    CommonPopup alertPopup;

    final void showMessage(String msg) {
        // The popup is created on first use and then reused; a null msg reshows it with its
        // previous content, which starts empty.
        if (alertPopup == null) {
            alertPopup = new CommonPopup(this, getString(R.string.info), "", getString(android.R.string.ok), null, new MyPageEditDismissListener(this), null);
        }

        if (msg != null) {
            alertPopup.setContent(msg);
        }

        alertPopup.show();
    }

    final void saveProfile() {
        String firstName = firstNameEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        Date birthday = (Date) birthdayText.getTag();
        // "M" or "F" from the checked radio, or null if neither is checked, which fails the check
        // below.
        String gender = maleRadio.isChecked() ? "M" : (femaleRadio.isChecked() ? "F" : null);

        // First name, e-mail, a gender and a birthday are all required, or the invalid-parameter
        // message is shown. A birthday of 7 March 1990 is sent as "19900307".
        if (firstName.length() > 0 && email.length() > 0 && gender != null && birthday != null) {
            String newValue = new SimpleDateFormat("yyyyMMdd").format(birthday);
            feed.SetProfile(LoginManager2.getInstance().loadLogin(this).getBody().getChannel_type(), email, "",
                    "", firstName, gender, newValue);
            loadingDialog.show();
        } else {
            showMessage(getString(R.string.invalid_param));
        }
    }

    private void loadProfileImage() {
        // A null or empty stored URL loads nothing and leaves the current image; a failed load
        // shows profile_default_img.
        if (LoginManager2.getInstance().loadLogin(this).getBody().getProfile_image() != null && LoginManager2.getInstance().loadLogin(this).getBody().getProfile_image().length() > 0) {
            Picasso.with(this).load(ServerUrlRewriter.rewriteToSecureUrl(LoginManager2.getInstance().loadLogin(this).getBody().getProfile_image())).error(R.drawable.profile_default_img).into(thumbImage);
        }
    }

    @Override
    protected void onImageSelected(String path) {
        photoPath = path;

        // The previous preview bitmap is recycled before being replaced, freeing its pixel memory;
        // onDestroy recycles the last one.
        if (profileBitmap != null) {
            profileBitmap.recycle();
        }

        // decodeFile returns null when the file cannot be decoded, which leaves the thumbnail
        // empty.
        profileBitmap = BitmapFactory.decodeFile(photoPath);

        thumbImage.setImageBitmap(profileBitmap);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.ib_profile_change:
                profileImagePopup = new PicturePopup(this, new MyPageEditCameraListener(this), new MyPageEditRefreshListener(this));
                profileImagePopup.show();
                break;

            case R.id.btn_change_password:
                intent = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_modify:
                if (photoPath != null) {
                    feed.SetProfileImage(photoPath);
                    loadingDialog.show();
                } else {
                    // 사진을 선택하지 않았으면 프로필 정보를 저장
                    saveProfile();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mypage_edit);


        findViewById(R.id.ib_back).setOnClickListener(this);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.my_page_edit);
        ((TextView) findViewById(R.id.tv_modify)).setText(Html.fromHtml(getString(R.string.modify)));

        findViewById(R.id.tv_modify).setOnClickListener(this);

        emailEdit = (EditText) findViewById(R.id.et_email);
        // A null key listener blocks typing while the field still shows the login's channel id.
        emailEdit.setKeyListener(null);
        emailEdit.setText(LoginManager2.getInstance().loadLogin(this).getBody().getChannel_id());
        emailEdit.setOnFocusChangeListener(new MyPageEditNoopFocusListener(this));

        passwordEdit = (EditText) findViewById(R.id.et_password);
        passwordEdit.setKeyListener(null);
        // Like the e-mail field, the password field accepts no typing and is left empty here.
        passwordEdit.setOnFocusChangeListener(new MyPageEditEmptyFocusListener(this));

        firstNameEdit = (EditText) findViewById(R.id.et_first_name);
        firstNameEdit.setText(LoginManager2.getInstance().loadLogin(this).getBody().getNickname());
        firstNameEdit.setOnFocusChangeListener(new MyPageEditSelectedFocusListener(this));

        firstNameLabel = (TextView) findViewById(R.id.tv_first_name);
        emailLabel = (TextView) findViewById(R.id.tv_email);
        passwordLabel = (TextView) findViewById(R.id.tv_password);
        firstNameLine = findViewById(R.id.view_first_name_line);
        emailLine = findViewById(R.id.view_email_line);
        passwordLine = findViewById(R.id.view_password_line);

        // Channel type "2" (Facebook) has no e-mail and password, so those rows are hidden.
        if (LoginManager2.getInstance().loadLogin(this).getBody().getChannel_type().equals("2")) {
            emailEdit.setVisibility(View.GONE);
            emailLabel.setVisibility(View.GONE);
            emailLine.setVisibility(View.GONE);
            passwordEdit.setVisibility(View.GONE);
            passwordLabel.setVisibility(View.GONE);
            passwordLine.setVisibility(View.GONE);
        }

        maleRadio = (RadioButton) findViewById(R.id.radio_male);
        femaleRadio = (RadioButton) findViewById(R.id.radio_female);
        // Any stored gender other than "M" checks the female radio, so one gender starts selected.
        if (LoginManager2.getInstance().loadLogin(this).getBody().getGender().equals("M")) {
            maleRadio.setChecked(true);
        } else {
            femaleRadio.setChecked(true);
        }

        thumbImage = (ImageView) findViewById(R.id.img_thumb_edit);

        loadProfileImage();

        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        String birthdayStr = LoginManager2.getInstance().loadLogin(this).getBody().getBirth();
        // A missing birth date defaults to 20000101; the string needs at least 8 characters for
        // the substrings below. "19900307" is shown as 1990년 03월 07일.
        if (birthdayStr == null || birthdayStr.length() == 0) {
            birthdayStr = "20000101";
        }
        String yearStr = birthdayStr.substring(0, 4);
        String monthStr = birthdayStr.substring(4, 6);
        String dayStr = birthdayStr.substring(6, 8);

        String birthdayString = yearStr + "년 " + monthStr + "월 " + dayStr + "일";
        birthdayText.setText(birthdayString);

        // This Date constructor takes years since 1900 and a zero-based month, so "19900307" gives
        // year 90, month 2, day 7, that is 7 March 1990 in local time.
        Date birthday = new Date(Integer.parseInt(yearStr) - 1900, Integer.parseInt(monthStr) - 1, Integer.parseInt(dayStr));
        birthdayText.setTag(birthday);

        findViewById(R.id.layout_birthday).setOnClickListener(new BirthDatePickClickListener(this, yearStr, monthStr, dayStr));

        findViewById(R.id.ib_profile_change).setOnClickListener(this);
        findViewById(R.id.btn_change_password).setOnClickListener(this);

        // feed and loadingDialog are created last; saveProfile and the modify click both need
        // them.
        feed = new RequestFeed(this, handler);

        loadingDialog = new LoadingDialog(this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Recycles the preview decoded in onImageSelected and drops the reference.
        if (profileBitmap != null) {
            profileBitmap.recycle();
            profileBitmap = null;
        }
    }

}
