/*
 * Screen where the user changes their password. onClick sends the submit label to
 * submitNewPassword, which checks the lengths and compares the two new entries character by
 * character. When they match and pass GymUtils.isValidPassword, it hands the old password and a
 * char array of the new one to RequestFeed and shows a LoadingDialog. RequestFeed is built in
 * onCreate with the ChangePasswordResponseHandler field, so server replies come back through that
 * handler. showMessage reports validation errors through one lazily created CommonPopup.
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
import com.ixravio.descentegym.util.GymUtils;

import java.util.Arrays;

/**
 * 비밀번호변경을 진행하는 화면이다.
 *
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
	CommonPopup messageDialog;
	LoadingDialog loadingDialog;
	
	TextView oldPasswordLabel;
	EditText oldPasswordInput;
	View oldPasswordLine;
	TextView newPassword1Label;
	EditText newPassword1Input;
	View newPassword1Line;
	EditText newPassword2Input;
	View newPassword2Line;
	TextView mismatchText;
	
	RequestFeed requestFeed;
	/**
	 * Built when the activity object is constructed, so it already exists when onCreate passes it
	 * to RequestFeed.
	 */
	private Handler handler = new ChangePasswordResponseHandler(this);

	void showMessage(String text) {
		// The popup is built on first use and then reused; a null text leaves the previous content
		// on it.
		if (messageDialog == null) {
			messageDialog = new CommonPopup(this, this.getString(R.string.info), "",
					this.getString(android.R.string.ok), null,
					new ChangePasswordDismissListener(this), null);
		}
		if (text != null)
			messageDialog.setContent(text);
		messageDialog.show();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_back :
				finish();
				break;
			case R.id.tv_change_password :
				submitNewPassword();
				
				break;
		}
	}
	
	/**
	 * UI에서 입력된 구패쓰워드와 새 패쓰워드들을 서버에 로 전송한다. 전송하기 전에 입력값을 검사하므로 입력의 오유를 사용자가
	 * 교정하게 한다.
	 */
	private void submitNewPassword() {
		String oldPassword = oldPasswordInput.getText().toString();
		
		//보안상문제때문에 string으로는 처리할수 없다.
		int pwLen = newPassword1Input.getText().length();
		int pwCfLen = newPassword2Input.getText().length();
		
		// The old password and the first new entry need at least 6 characters, and both new
		// entries must be the same length; e.g. lengths 8 and 7 stop here with invalid_param,
		// which lets the loop below index both arrays up to pwLen.
		if (oldPassword.length() < 6 || pwLen < 6 || pwLen != pwCfLen) {
			showMessage(getString(R.string.invalid_param));
			return;
		}
		
		//보안상문제때문에 string으로는 처리할수 없다.
		boolean isSame = true;
		char[] inputPassChar1 = new char[pwLen];
		char[] inputPassChar2 = new char[pwCfLen];
		// Copies and compares one character at a time and stops at the first difference; for
		// "abc123x" against "abc123y" it stops at index 6 with isSame false, leaving the later
		// slots as zero chars.
		for (int i = 0; i < pwLen; i++) {
			inputPassChar1[i] = newPassword1Input.getText().charAt(i);
			inputPassChar2[i] = newPassword2Input.getText().charAt(i);
			if (inputPassChar1[i] != inputPassChar2[i]) {
				isSame = false;
				break;
			}
		}
		
		if (isSame) {
			//Checking strong or not	
			if(!GymUtils.isValidPassword(newPassword1Input.getText().toString())){
				showMessage(getString(R.string.invalid_password));
				return;
			}		
			// Only the char array of the new password is sent, and the loading dialog is shown
			// once the request call has returned.
			requestFeed.changePassword(oldPassword, inputPassChar1);
			loadingDialog.show();
		} else {
			// A mismatch is shown inline through tv_mismatch instead of the popup, and no request
			// is sent.
			findViewById(R.id.tv_mismatch).setVisibility(View.VISIBLE);
		}

		// Both arrays are zero-filled after changePassword returns, so anything still holding a
		// reference to inputPassChar1 afterwards sees only '\0' characters.
		Arrays.fill(inputPassChar1, '\0');
		Arrays.fill(inputPassChar2, '\0');
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_change_password);
		
		// 뒤돌이단추 건 초기화
		View backButton = this.findViewById(R.id.ib_back);
		backButton.setOnClickListener(this);

		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(R.string.change_password_title);

		TextView changePasswordText = (TextView) findViewById(R.id.tv_change_password);
		changePasswordText.setText(Html.fromHtml(getString(R.string.go_change_password)));
		changePasswordText.setOnClickListener(this);
		
		oldPasswordInput = (EditText) findViewById(R.id.et_old_password);
		oldPasswordLabel = (TextView) findViewById(R.id.tv_old_password);
		oldPasswordLine = findViewById(R.id.view_old_password_line);
		oldPasswordInput.setOnFocusChangeListener(new ChangePasswordFocusListener(this));

		newPassword1Input = (EditText) findViewById(R.id.et_new_password1);
		newPassword2Input = (EditText) findViewById(R.id.et_new_password2);
		newPassword1Label = (TextView) findViewById(R.id.tv_new_password1);
		newPassword1Line = findViewById(R.id.view_new_password_line1);
		newPassword2Line = findViewById(R.id.view_new_password_line2);
		// Each input gets its own focus listener built with this activity; the second new-password
		// field also gets PasswordMatchWatcher below.
		newPassword1Input.setOnFocusChangeListener(new ChangePasswordFirstFocusListener(this));
		newPassword2Input = (EditText) findViewById(R.id.et_new_password2);
		newPassword2Input.setOnFocusChangeListener(new ChangePasswordSecondFocusListener(this));
		
		mismatchText = (TextView) findViewById(R.id.tv_mismatch);
		newPassword2Input.addTextChangedListener(new PasswordMatchWatcher(this));
		
		//서버통신담당담당객체와 진행방위객체를 창조한다.
		requestFeed = new RequestFeed(this, handler);
		loadingDialog = new LoadingDialog(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


}
