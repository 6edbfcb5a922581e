/*
 * Email login screen. It checks the typed email against a regex and requires a password of at
 * least six characters, showing an error line if either fails. Otherwise it sends a login request
 * through RequestFeed and shows a loading dialog. Focus listeners on both fields receive the
 * activity so they can reach its title and line views. goToNextScreen picks the fitness test or
 * the main screen from the saved login's training level.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.RequestFeed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    TextView emailTitle, passwordTitle;
    View emailLine, passwordLine;

    EditText emailEdit, passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);

        ((TextView)findViewById(R.id.tv_title)).setText(R.string.login_title);

        TextView tvForgetPassword = (TextView)findViewById(R.id.tv_forget_password);
        tvForgetPassword.setText(Html.fromHtml(getString(R.string.forget_password)));
        findViewById(R.id.tv_forget_password).setOnClickListener(this);

        emailEdit = (EditText)findViewById(R.id.et_email);
        emailEdit.setOnFocusChangeListener(new LoginEmailFocusListener(this));

        passwordEdit = (EditText)findViewById(R.id.et_password);
        passwordEdit.setOnFocusChangeListener(new LoginPasswordFocusListener(this));

        emailTitle = (TextView)findViewById(R.id.tv_email_title);
        emailLine = findViewById(R.id.view_email_line);

        passwordTitle = (TextView)findViewById(R.id.tv_password_title);
        passwordLine = findViewById(R.id.view_password_line);

        // handler is created at construction by its field initializer, so it exists when
        // RequestFeed receives it.
        feed = new RequestFeed(this, handler);
        loadingDialog = new LoadingDialog(this);

        loginFailView = (TextView)findViewById(R.id.tv_login_fail);
    }

    TextView loginFailView;

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.tv_forget_password:
                startActivity(new Intent(LoginActivity.this, ResetPasswordActivity.class));
                break;

            case R.id.tv_login:
                attemptLogin();
                break;
        }
    }

    RequestFeed feed;
    LoadingDialog loadingDialog;

    private void attemptLogin() {

        String email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        // No request is sent while the email fails the pattern or the password is under six
        // characters; the error text is shown instead.
        if (!isValidEmail(email) || password.length() < 6) {
            loginFailView.setVisibility(View.VISIBLE);
        } else {
            // Passes the fixed string "1" first, then the raw email and password.
            feed.RequestLogin("1", email, password);
            loadingDialog.show();
        }
    }

    private Handler handler = new LoginHandler(this);

    final void goToNextScreen() {
        // A training level of "0" leads to FitnessLevelTestActivity and any other value to
        // MainActivity; this screen is not finished, so it stays on the stack.
        if (LoginManager2.getInstance().loadLogin(this).getBody().getTraining_level().equals("0")) {
            startActivity(new Intent(LoginActivity.this, FitnessLevelTestActivity.class));
        } else {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public boolean isValidEmail(String target) {
        String p = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern patt = Pattern.compile(p);
        Matcher m = patt.matcher(target);

        return m.matches();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
