/*
 * Lets the user request a password reset by e-mail. The reset button checks the typed address
 * against a pattern; if it passes, the address is sent through RequestFeed and a loading dialog is
 * shown. RequestFeed gets ResetPasswordResponseHandler, built around this activity, as its
 * handler. showMessage and onResetSuccess each build the popup for one kind of reply. Focus
 * changes on the e-mail field go to ResetPasswordFocusListener.
 */
package com.ixravio.descentegym.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CommonPopup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The reply's popup: the server's message (OK closes it) or the e-mail-sent notice (OK leaves
     * this screen). Each reply builds its own.
     */
    CommonPopup resultPopup;

    // view
    TextView emailLabel;
    EditText emailEdit;
    View emailLine;

    // network, server
    RequestFeed requestFeed;

    LoadingDialog loadingDialog;

    public ResetPasswordActivity() {
        // Required empty public constructor
    }

    /**
     * A null message shows the popup with empty content.
     */
    final void showMessage(String message) {
        resultPopup = new CommonPopup(this, getString(R.string.info), "",
                getString(android.R.string.ok), null, new ResetPasswordDismissClickListener(this), null);
        if (message != null) {
            resultPopup.setContent(message);
        }
        resultPopup.show();
    }

    private void submitEmail() {
        // Trimmed so that spaces around the address do not fail the pattern.
        String mailString = emailEdit.getText().toString().trim();
        if (!isValidEmail(mailString)) {
            // Invalid input only reveals the error label, and no request is sent.
            findViewById(R.id.tv_invalid_email).setVisibility(View.VISIBLE);
        }
        else {
            requestFeed.resetPassword(mailString);
            loadingDialog.show();
        }
    }

    final void onResetSuccess() {
        resultPopup = new CommonPopup(this, getString(R.string.info),
                                getString(R.string.sand_email),
                                getString(android.R.string.ok),
                null, new ResetPasswordCloseClickListener(this), null);
        resultPopup.show();
 }

    // [Util] Valid Email
    public boolean isValidEmail(String mail) {
        Pattern p = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

        Matcher m = p.matcher(mail);
        if(m.matches()) {
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ib_back:
            finish();
            break;
        case R.id.tv_reset_password:
            submitEmail();
            break;
       }
    }

    /**
     * A field initializer, so the handler exists before onCreate passes it to RequestFeed.
     */
    private Handler handler = new ResetPasswordResponseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        // Both the back button and the reset label route to onClick, which switches on the view
        // id.
        findViewById(R.id.ib_back).setOnClickListener(this);

        ((TextView)findViewById(R.id.tv_title)).setText(R.string.reset_password_title);
        ((TextView)findViewById(R.id.tv_reset_password)).setText(Html.fromHtml(getString(R.string.reset_password)));
        findViewById(R.id.tv_reset_password).setOnClickListener(this);

        emailEdit = (EditText) findViewById(R.id.et_email);
        emailLabel = (TextView) findViewById(R.id.tv_email_title);
        emailLine = (View) findViewById(R.id.view_email_line);

        emailEdit.setOnFocusChangeListener(new ResetPasswordFocusListener(this));

        requestFeed = new RequestFeed(this, handler);

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
