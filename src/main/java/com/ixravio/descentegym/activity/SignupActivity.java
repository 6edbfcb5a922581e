package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.util.GymUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * E-mail sign-up (channel type 1). The form is checked as the app's other forms check theirs, and
 * what passes goes to the server; SignupResponseHandler takes the reply.
 */
public class SignupActivity extends BaseActivity implements View.OnClickListener {
    EditText emailEdit, passwordEdit, passwordConfirmEdit, firstNameEdit;
    TextView emailLabel, passwordLabel, firstNameLabel;
    View emailLine, passwordLine, firstNameLine;
    RadioButton maleRadio, femaleRadio;
    // Holds the picked birthday as a Date tag; null until one is picked.
    TextView birthdayText;
    TextView mismatchText;

    CommonPopup infoDialog;
    LoadingDialog loadingDialog;
    RequestFeed requestFeed;
    private Handler handler = new SignupResponseHandler(this);

    final void showInfo(String message) {
        if (infoDialog == null) {
            infoDialog = new CommonPopup(this, getString(R.string.info), "", getString(android.R.string.ok), null,
                    view -> infoDialog.dismiss(), null);
        }
        if (message != null) {
            infoDialog.setContent(message);
        }
        infoDialog.show();
    }

    /**
     * Name, e-mail, gender and birthday are required, both password entries must match, and the
     * password must pass GymUtils.isValidPassword. Only then is the sign-up sent.
     */
    private void submitSignup() {
        String email = emailEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        String firstName = firstNameEdit.getText().toString().trim();
        String gender = maleRadio.isChecked() ? "M" : (femaleRadio.isChecked() ? "F" : null);
        Date birthday = (Date) birthdayText.getTag();

        if (firstName.length() == 0 || !isValidEmail(email) || gender == null || birthday == null) {
            showInfo(getString(R.string.invalid_param));
            return;
        }
        if (!password.equals(passwordConfirmEdit.getText().toString())) {
            mismatchText.setVisibility(View.VISIBLE);
            return;
        }
        mismatchText.setVisibility(View.INVISIBLE);
        if (!GymUtils.isValidPassword(password)) {
            showInfo(getString(R.string.invalid_password));
            return;
        }

        // The birthday goes as yyyyMMdd, as the profile edit sends it.
        requestFeed.RequestSignup(1, email, password, firstName, "", firstName, gender, "",
                new SimpleDateFormat("yyyyMMdd").format(birthday), 1, "y");
        loadingDialog.show();
    }

    public boolean isValidEmail(String mail) {
        return Pattern.matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", mail);
    }

    /**
     * The new member is signed in: the sign-in screens close and, as after a social sign-up, a
     * member without a training level goes to the level test intro.
     */
    final void finishAndNavigate() {
        finishAll();
        if (LoginManager2.getInstance().loadLogin(this).getBody().getTraining_level().equals("0")) {
            startActivity(new Intent(this, LevelTestIntroActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_signup:
                submitSignup();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        findViewById(R.id.ib_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.signup_title);
        findViewById(R.id.tv_signup).setOnClickListener(this);

        emailEdit = (EditText) findViewById(R.id.et_email);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        passwordConfirmEdit = (EditText) findViewById(R.id.et_password_confirm);
        firstNameEdit = (EditText) findViewById(R.id.et_first_name);
        emailLabel = (TextView) findViewById(R.id.tv_email_title);
        passwordLabel = (TextView) findViewById(R.id.tv_password_title);
        firstNameLabel = (TextView) findViewById(R.id.tv_first_name);
        emailLine = findViewById(R.id.view_email_line);
        passwordLine = findViewById(R.id.view_password_line);
        firstNameLine = findViewById(R.id.view_first_name_line);
        mismatchText = (TextView) findViewById(R.id.tv_mismatch);

        // Each listener highlights the label its name does not say: the e-mail field takes the
        // one that lights the e-mail row, and so on.
        emailEdit.setOnFocusChangeListener(new SignupFirstNameFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new SignupEmailFocusListener(this));
        firstNameEdit.setOnFocusChangeListener(new SignupPasswordFocusListener(this));

        maleRadio = (RadioButton) findViewById(R.id.radio_male);
        femaleRadio = (RadioButton) findViewById(R.id.radio_female);

        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        findViewById(R.id.layout_birthday).setOnClickListener(new SignupBirthDateClickListener(this));

        requestFeed = new RequestFeed(this, handler);
        loadingDialog = new LoadingDialog(this);
    }
}
