/*
 * Builds and starts the app's server requests. Each public method collects its parameters into a
 * new key-value map and, when the endpoint needs one, adds a login credential read through
 * GymUtils or LoginManager2. It then hands an integer request code, a URL and usually the map to a
 * new RequestThread and starts that thread. Nothing is awaited: every method returns true once the
 * thread is started, so the return value never reports how the request itself went. The Context
 * and Handler given at construction are shared by every thread this object creates, and calls made
 * one after another run on separate threads with no completion order fixed here.
 */
package com.ixravio.descentegym.network;

import android.content.Context;
import android.os.Handler;

import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.util.Logger2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no per-request state beyond the two constructor arguments, so one instance can issue any
 * number of requests; each method builds its own map and its own thread.
 */
public class RequestFeed extends Exception {
	/**
	 * Used to read the stored token and login record, and passed as the first argument to every
	 * RequestThread.
	 */
	Context m_context;
	/**
	 * Passed unchanged to each RequestThread; this class never posts to it itself.
	 */
	Handler m_handler;
	/**
	 * Tag for the verbose log line each method writes after starting its thread.
	 */
	String LOG_TAG = "RequestFeed";
	/**
	 * Exception is Serializable, so the class carries a fixed serial version id.
	 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * Only keeps the references; neither argument is checked here, so a bad value shows up only
	 * when a request method uses it.
	 */
	public RequestFeed(Context context, Handler handler) {
		m_context = context;
		m_handler = handler;
	};

	// 101. 앱 버전 가져오기
	public Boolean GetAppVersion() {
		// Sends only the platform value 1 and reads neither the token nor the stored login.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("platform", 1);

		// Every method follows this sequence: create a thread, configure it with RequestSetting,
		// then start it, so the settings are in place before the thread begins running.
		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				101,
				NetworkConst.DESENTE_URL + NetworkConst.GET_VERSION,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		// The result is fixed at true; it only means the thread was started.
		return true;
	}

	// 130. 플랜 리스트
	public Boolean GetPlan() {
		// The token comes from GymUtils, while the training level is read from the stored login
		// record, so this request depends on a saved login.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("level", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getTraining_level());

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(130,
				NetworkConst.DESENTE_URL + NetworkConst.GET_PLAN, postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}
	
	// 193. 플랜 메시지
	public Boolean GetPlanMessage(String level) {
		// Unlike GetPlan, the level is supplied by the caller and is not read from the stored
		// login.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("level", level);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(193,
				NetworkConst.DESENTE_URL + NetworkConst.GET_PLAN_MESSAGE, postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}
	
	// 134. 나의 트레이닝 플랜
	public Boolean GetMyTrainingPlan() {
		// member_id is read from the stored login, so the request always concerns the logged-in
		// member.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("member_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getMember_id());

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				134,
				NetworkConst.DESENTE_URL + NetworkConst.GET_MY_PLAN_LIST,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 131. 트레이닝 리스트
	public Boolean GetUserProgram(String planId) {
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("member_id", planId);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				131,
				NetworkConst.DESENTE_URL + NetworkConst.GET_USER_PROGRAM,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}
	
	// 196. 특정 프로그램 정보
	public Boolean GetWomanProgram(int id) {
		// The id is sent as an integer under w_program_id; no range check is made here.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("w_program_id", id);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(196,
				NetworkConst.DESENTE_URL + NetworkConst.GET_WOMAN_PROGRAM,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 135. 트레이닝 기록
	public Boolean SetProgramHistory(String weekNum, String userProgramId) {
		// member_id is read from the stored login, and the two caller strings are passed through
		// unchanged.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("member_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getMember_id());
		postData.put("program_id", weekNum);
		postData.put("state", userProgramId);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				135,
				NetworkConst.DESENTE_URL
						+ NetworkConst.SET_USER_PROGRAM_HISTORY, postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 132. 유저 플랜 저장
	public Boolean SetUserProgram(String memberId, String planId,
			String userProgramId, String weeks, String order, String state) {
		// All six arguments are sent as given, including the member id, which here is not read
		// from the stored login; null arguments are still put into the map.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("member_id", memberId);
		postData.put("plan_id", planId);
		postData.put("program_id", userProgramId);
		postData.put("weeks", weeks);
		postData.put("order", order);
		postData.put("state", state);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(132,
				NetworkConst.DESENTE_URL + NetworkConst.SET_USER_PROGRAM,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 133. 유저 플랜 삭제
	public Boolean ResetUserProgram(String memberId, String planId) {
		// Uses the same certify_id, member_id and plan_id keys as SetUserProgram but sends no
		// program details.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("member_id", memberId);
		postData.put("plan_id", planId);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(133,
				NetworkConst.DESENTE_URL + NetworkConst.RESET_USER_PROGRAM,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 136. 프로덕트 가져오기
	public Boolean GetProduct(String productId, String state) {
		// productId is sent under exercise_id and state under menu_type.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("exercise_id", productId);
		postData.put("menu_type", state);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				136,
				NetworkConst.DESENTE_URL + NetworkConst.GET_PRODUCT, postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}
	
	// 190. 프로덕트 리스트
	public Boolean GetProecutList(String level, String type) {
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("level", level);
		postData.put("type", type);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(190,
				NetworkConst.DESENTE_URL + NetworkConst.GET_PRODUCT_LIST, postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 120. 회원정보
	public Boolean RequestMemberInfo() {
		// The credential here is the certify_id saved in the login record, not GymUtils.getToken.
		// Both sources are used under the same key across this class, so a change to how either is
		// stored affects a different set of requests.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getCertify_id());

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(120,
				NetworkConst.DESENTE_URL + NetworkConst.REQUEST_MEMBER_INFO,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 111. 로그인
	public Boolean RequestLogin(String channelType, String channelId,
			String password) {
		// Takes the credentials directly and sends no certify_id.
		Map<String, Object> postData = new HashMap<String, Object>();
		postData.put("channel_type", channelType);
		postData.put("channel_id", channelId);
		postData.put("password", password);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(111,
				NetworkConst.DESENTE_URL + NetworkConst.REQUEST_LOGIN, postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 113. 자동로그인
	public Boolean RequestAutoLogin() {
		// Sends only the stored token, under certify_id, to the token-login endpoint.
		Map<String, Object> postData = new HashMap<String, Object>();
		postData.put("certify_id", GymUtils.getToken(m_context));

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(113,
				NetworkConst.DESENTE_URL + NetworkConst.REQUEST_LOGIN_TOKEN,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 112. 로그아웃
	public Boolean RequestLogout() {

		// Uses the two-argument RequestSetting with no data map, so this method attaches no token
		// or member id.
		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				112,
				NetworkConst.DESENTE_URL + NetworkConst.REQUEST_LOGOUT);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 115. 회원가입
	public Boolean RequestSignup(int channelType, String channelId,
			String password, String firstName, String lastName,
			String nickName, String gender, String profileImage, String birth,
			int authority, String termsYn) {
		// platform is fixed at 1, as in GetAppVersion and SendPushId. channelType and authority
		// are ints while the other fields are strings, and every field is put even when it is
		// null.
		Map<String, Object> postData = new HashMap<String, Object>();
		postData.put("platform", 1);
		postData.put("channel_type", channelType);
		postData.put("channel_id", channelId);
		postData.put("password", password);
		postData.put("first_name", firstName);
		postData.put("last_name", lastName);
		postData.put("nickname", nickName);
		postData.put("gender", gender);
		postData.put("profile_image", profileImage);
		postData.put("birth", birth);
		postData.put("authority", authority);
		postData.put("terms_yn", termsYn);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(115,
				NetworkConst.DESENTE_URL + NetworkConst.REQUEST_SIGNUP,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 117. 회원정보 변경
	public Boolean SetProfile(String channelType, String channelId,
			String firstName, String lastName, String nickName, String gender,
			String birth) {
		// Uses the signup profile keys without password, image and authority, and adds the token.
		Map<String, Object> postData = new HashMap<String, Object>();
		postData.put("channel_type", channelType);
		postData.put("channel_id", channelId);
		postData.put("first_name", firstName);
		postData.put("last_name", lastName);
		postData.put("nickname", nickName);
		postData.put("gender", gender);
		postData.put("birth", birth);
		postData.put("certify_id", GymUtils.getToken(m_context));

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(117,
				NetworkConst.DESENTE_URL + NetworkConst.SET_PROFILE, postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 118. 프로필 이미지 바꾸기
	public Boolean SetProfileImage(String uri) {
		// The image is given as a string uri under img, yet the four-argument RequestSetting with
		// true is used, as in the requests that attach a File.
		Map<String, Object> postData = new HashMap<String, Object>();
		postData.put("member_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getMember_id());
		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("img", uri);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(118,
				NetworkConst.DESENTE_URL + NetworkConst.SET_PROFILE_IMAGE,
				postData, true);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}
	
	// 191. 네이버 회원정보 요청
	public Boolean RequestNaverUserInfo(String token) {
		Map<String, Object> postData = new HashMap<String, Object>();

		RequestThread thread = new RequestThread(m_context, m_handler);
		// The URL is used as given, without the DESENTE_URL prefix the other requests use, and no
		// data map is passed.
		thread.RequestSetting(191, NetworkConst.REQUEST_NAVER_USER_INFO);
		// The caller's token goes out as a Bearer Authorization header; addHeader comes before
		// start so the header is set before the thread begins.
		thread.addHeader("Authorization", "Bearer " + token);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 119. 패스워드 변경
	public Boolean changePassword(String pastPassward, char[] password) {
		// channel_type and channel_id are read from the stored login, so the change applies to the
		// logged-in account; the new password arrives as a char array and is turned into a String
		// for the map.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("channel_type", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getChannel_type());
		postData.put("channel_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getChannel_id());
		postData.put("old_pass", pastPassward);
		postData.put("new_pass", new String(password));

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(119,
				NetworkConst.DESENTE_URL + NetworkConst.CHANGE_PASSWORD,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 121. 패스워드 초기화
	public Boolean resetPassword(String email) {
		Map<String, Object> postData = new HashMap<String, Object>();

		// channel_type is fixed to the string "1" here, while RequestSignup sends it as an int
		// chosen by the caller.
		postData.put("channel_type", "1");
		postData.put("channel_id", email);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(121,
				NetworkConst.DESENTE_URL + NetworkConst.RESET_PASSWORD,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 103. 푸쉬 아이디 전송하기
	public Boolean SendPushId(String pushId) {
		// Sends the fixed platform value 1 with the token and the caller's push id.
		Map<String, Object> postData = new HashMap<String, Object>();
		postData.put("platform", 1);
		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("push_id", pushId);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(103,
				NetworkConst.DESENTE_URL + NetworkConst.SEND_PUSH_ID, postData);
		thread.start();

		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 102. PUSH 가져오기
	public Boolean GetNoti() {
		// The map is left empty, so this request carries no token.
		HashMap<String, Object> postData = new HashMap<String, Object>();

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(102,
				NetworkConst.DESENTE_URL + NetworkConst.GET_NOTI, postData);
		thread.start();

		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}
	
	// 195. 특정 회차 트레이닝 정보 가져오기
	public Boolean GetIssueProgramList(int id) {
		// The id is sent as an integer under issue_id, unchecked.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("issue_id", id);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(195,
				NetworkConst.DESENTE_URL + NetworkConst.GET_ISSUE_PROGRAM, postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");
		
		return true;
	}
	
	// 192. 메인 주차 보여주기
	public Boolean GetMainIssueProgram() {
		// Needs only the token; no member or level data is sent.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(192, NetworkConst.DESENTE_URL + NetworkConst.GET_MAIN_ISSUE_TRAINING, postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}
	// 150. 전체 운동 리스트
	public Boolean GetExerciseList() {
		// Sends only the token, with no member id, unlike the requests for the member's own lists.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(150,
				NetworkConst.DESENTE_URL + NetworkConst.GET_EXERCISE_LIST, postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}
	
	// 140. 전체 트레이닝 프로그램 리스트
	public Boolean GetProgramList() {
		// Same shape as GetExerciseList: token only.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				140,
				NetworkConst.DESENTE_URL + NetworkConst.GET_PROGRAM_LIST,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 137. 나의 배지리스트
	public Boolean GetMyBadgeList() {
		// member_id is read from the stored login, so only the logged-in member's badges are
		// requested.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("member_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getMember_id());

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				137,
				NetworkConst.DESENTE_URL + NetworkConst.GET_MY_BADGE_LIST,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 141. 나의 트레이닝 리스트
	public Boolean GetMyProgramList() {
		// Same keys as GetMyBadgeList, sent to the member's program list endpoint.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("member_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getMember_id());

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				141,
				NetworkConst.DESENTE_URL + NetworkConst.GET_MY_PROGRAM_LIST,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 138. 이벤트 참여하기
	public Boolean RequestJoinEvent() {
		// Token only; nothing identifies an event beyond the credential.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(138,
				NetworkConst.DESENTE_URL + NetworkConst.SET_JOIN_EVENT,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}
	
	// 194. 이벤트 베너
	public Boolean GetEventBanner() {
		// Token only, like the other event requests.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				194,
				NetworkConst.DESENTE_URL + NetworkConst.GET_EVENT_BANNER,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}
	
	// 180. 리뷰이벤트 참여하기
	public Boolean RequestReviewEvent() {
		// Token only, sent to the review event endpoint.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(180, NetworkConst.DESENTE_URL + NetworkConst.SET_REVIEW_EVENT, postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 151. 챌린지 리스트 얻기
	public Boolean RequestChallengeList() {
		// Challenge requests 151 to 153 read certify_id from the login record, while 154 to 156
		// use GymUtils.getToken.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getCertify_id());

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(151,
				NetworkConst.DESENTE_URL + NetworkConst.REQUEST_CHALLENGE_LIST,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 152. 챌린지 랭킹 보기
	public Boolean RequestChallengeRanking(String challengeId) {
		// challengeId is passed through unchecked alongside the stored certify_id.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getCertify_id());
		postData.put("challenge_id", challengeId);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				152,
				NetworkConst.DESENTE_URL
						+ NetworkConst.REQUEST_CHALLENGE_RANKING, postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 153. 챌린지의 연관운동 보기
	public Boolean RequestRelativeExercise(String challengeId) {
		Map<String, Object> postData = new HashMap<String, Object>();

		// Same keys as the ranking request, sent to a different endpoint.
		postData.put("certify_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getCertify_id());
		postData.put("challenge_id", challengeId);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				153,
				NetworkConst.DESENTE_URL
						+ NetworkConst.REQUEST_CHALLENGE_RELATIVE, postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 154. 나의 챌린지 기록
	public Boolean GetMyChallenge() {
		// member_id is read from the stored login, so the record is always the logged-in member's.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("member_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getMember_id());

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				154,
				NetworkConst.DESENTE_URL + NetworkConst.GET_MY_CHALLENGE_LIST,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 155. 챌린지 참여 히스토리 얻어 오기
	public Boolean GetChallengeHistory() {
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("member_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getMember_id());

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				155,
				NetworkConst.DESENTE_URL + NetworkConst.GET_CHALLENGE_HISTORY,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 156. 챌린지 상태값 변경하기
	public Boolean SetChallengeState(String id, int state) {
		// The int state is sent as given; no allowed values are checked here.
		Map<String, Object> postData = new HashMap<String, Object>();
		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("member_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getMember_id());
		postData.put("challenge_id", id);
		postData.put("state", state);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(156,
				NetworkConst.DESENTE_URL + NetworkConst.SET_CHALLENGE_STATE,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 170. 중요배지 설정
	public Boolean SetInportantBadge(String id1, String id2, String id3) {
		// The three ids fill the fixed slots badge_01 to badge_03 in argument order; a null id is
		// still put into the map.
		Map<String, Object> postData = new HashMap<String, Object>();
		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("member_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getMember_id());
		postData.put("badge_01", id1);
		postData.put("badge_02", id2);
		postData.put("badge_03", id3);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(170,
				NetworkConst.DESENTE_URL + NetworkConst.SET_INPORTANT_BADGE,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 116. 목표 운동 정보 변경
	public Boolean RequestSetTrainingLevel(String memberId,
			int trainingLevel, String levelType) {
		// plan_id is always the string "0", whatever the arguments are.
		Map<String, Object> postData = new HashMap<String, Object>();
		postData.put("member_id", memberId);
		postData.put("training_level", trainingLevel);
		postData.put("level_type", levelType);
		postData.put("plan_id", "0");
		postData.put("certify_id", GymUtils.getToken(m_context));

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				116,
				NetworkConst.DESENTE_URL + NetworkConst.REQUEST_SET_TRAINING_LEVEL,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 162. 피드 글 쓰기
	public Boolean RequestAddFeed(String memberId, String nickname,
			String content, String image, String video, File file) {
		// In this overload feed_type is fixed at 3, id at 1, feed_id at 0 and end at 30; only the
		// author, text and media vary.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getCertify_id());
		postData.put("feed_type", 3);
		postData.put("id", 1);
		postData.put("member_id", memberId);
		postData.put("nickname", nickname);
		postData.put("text", content);
		postData.put("authority", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getAuthority());
		// Only a non-null, non-empty URL is sent: an image of "" leaves out image_url entirely,
		// while "a.jpg" is sent as is. The same rule applies to video.
		if (image != null && image.length() > 0) {
			postData.put("image_url", image);
		}
		if (video != null && video.length() > 0) {
			postData.put("video_url", video);
		}

		postData.put("feed_id", 0);
		postData.put("end", 30);

		RequestThread thread = new RequestThread(m_context, m_handler);
		// Without a file the three-argument setting is used; with one, the File goes under img and
		// the call uses the four-argument form with true.
		if (file == null) {
			thread.RequestSetting(162,
					NetworkConst.DESENTE_URL
							+ NetworkConst.REQUEST_WRITE_FEED, postData);
		} else {
			postData.put("img", file);
			thread.RequestSetting(162,
					NetworkConst.DESENTE_URL
							+ NetworkConst.REQUEST_WRITE_FEED, postData, true);
		}
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}
	
	// 162. 피드 글 쓰기
	public Boolean RequestAddFeed(int feed_type, String related_id, String memberId, String nickname,
								  String content, File imageFile, File videoFile, File videoThumbFile, String privateYn, int week_related_id) {
		// Unlike the first overload, feed_type comes from the caller, media are given only as
		// Files, and the privacy flag and related week are always sent.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getCertify_id());
		postData.put("feed_type", feed_type);
		// related_id is left out only when null; an empty string is still sent.
		if (related_id != null) {
			postData.put("related_id", related_id);
		}
		postData.put("id", 1);
		postData.put("member_id", memberId);
		postData.put("nickname", nickname);
		postData.put("text", content);
		postData.put("authority", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getAuthority());
		postData.put("private_yn", privateYn);
		postData.put("private_yn", privateYn);
		// week_related_id is an int, so it is always present, even when it is 0.
		postData.put("related_week", week_related_id);
		postData.put("feed_id", 0);
		postData.put("end", 30);

		RequestThread thread = new RequestThread(m_context, m_handler);
		// The image file takes precedence: when both imageFile and videoFile are given, only "img"
		// is sent and the video files are dropped. A video without a thumbnail is sent without
		// "m_thumb_file".
		if (imageFile != null) {
			postData.put("img", imageFile);
			thread.RequestSetting(162,
					NetworkConst.DESENTE_URL + NetworkConst.REQUEST_WRITE_FEED, postData, true);
		} else if (videoFile != null) {
			postData.put("m_file", videoFile);
			// The thumbnail is optional; the video is sent without it when it is null.
			if (videoThumbFile != null)
				postData.put("m_thumb_file", videoThumbFile);
			thread.RequestSetting(162,
					NetworkConst.DESENTE_URL + NetworkConst.REQUEST_WRITE_FEED, postData, true);
		} else {
			thread.RequestSetting(162,
					NetworkConst.DESENTE_URL + NetworkConst.REQUEST_WRITE_FEED, postData);
		}

		thread.start();

		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}
	
	// 163. 피드 댓글 가져오기
	public Boolean RequestGetFeedComment(int feedId, int id) {
		// id is sent as comment_seq and end is fixed at 30.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getCertify_id());
		postData.put("feed_id", feedId);
		postData.put("comment_seq", id);
		postData.put("end", 30);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				163,
				NetworkConst.DESENTE_URL
						+ NetworkConst.REQUEST_FEED_COMMENT_LIST, postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 164. 피드 댓글 달기
	public Boolean RequestSendFeedComment(int feedId, String memberId,
			String nickname, String content, int id, String target) {
		// target is added only when non-null, and id is sent as comment_seq, as in the comment
		// list request.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getCertify_id());
		postData.put("feed_id", feedId);
		postData.put("member_id", memberId);
		postData.put("nickname", nickname);
		postData.put("text", content);
		postData.put("comment_seq", id);
		if (target != null) {
			postData.put("target", target);
		}
		postData.put("end", 30);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				164,
				NetworkConst.DESENTE_URL
						+ NetworkConst.REQUEST_SEND_FEED_COMMENT, postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 165. 피드 좋아요
	public Boolean RequestLikeFeed(int feedId) {
		// end is 1 here and in the cancel request, against 30 in most other feed requests; the
		// member id is read from the stored login, not taken as a parameter.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getCertify_id());
		postData.put("feed_id", feedId);
		postData.put("member_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getMember_id());
		postData.put("end", 1);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(165,
				NetworkConst.DESENTE_URL + NetworkConst.REQUEST_FEED_LIKE,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 167. 피드 글 수정하기
	public Boolean RequestEditFeed(int feedId, String memberId,
			String nickname, String text, File file, File mVideo, File mThumb,
			String image, String videoUrl, String videoThumbUrl, String privateYn) {
		// feed_type is fixed at 3 and authority is read from the stored login; feedId chooses the
		// feed to edit.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getCertify_id());
		postData.put("feed_id", feedId);
		postData.put("feed_type", 3);
		postData.put("member_id", memberId);
		postData.put("nickname", nickname);
		postData.put("text", text);
		postData.put("authority", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getAuthority());
		postData.put("end", 30);
		postData.put("private_yn", privateYn);
		// Each existing-media URL is included only when non-null and non-empty; for example,
		// videoUrl "" with videoThumbUrl "t.jpg" sends only video_thumb_url.
		if (image != null && image.length() > 0) {
			postData.put("image_url", image);
		}
		if (videoUrl != null && videoUrl.length() > 0) {
			postData.put("video_url", videoUrl);
		}
		if (videoThumbUrl != null && videoThumbUrl.length() > 0) {
			postData.put("video_thumb_url", videoThumbUrl);
		}
		RequestThread thread = new RequestThread(m_context, m_handler);
		// A new image File takes precedence over a new video, as in the second new-feed overload,
		// and the URL fields set above are still sent alongside whichever File is attached.
		if (file != null) {
			postData.put("img", file);
			thread.RequestSetting(167,
					NetworkConst.DESENTE_URL + NetworkConst.REQUEST_FEED_EDIT,
					postData, true);
		} else if (mVideo != null) {
			postData.put("m_file", mVideo);
			if (mThumb != null)
				postData.put("m_thumb_file", mThumb);
			thread.RequestSetting(167,
					NetworkConst.DESENTE_URL + NetworkConst.REQUEST_FEED_EDIT,
					postData, true);
		} else {
			thread.RequestSetting(167,
					NetworkConst.DESENTE_URL + NetworkConst.REQUEST_FEED_EDIT,
					postData);
		}
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 166. 피드 삭제하기
	public Boolean RequestDeleteFeed(int feedId) {
		// Uses the GymUtils token, while most other feed requests read certify_id from the login
		// record.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("feed_id", feedId);
		postData.put("end", 30);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(166,
				NetworkConst.DESENTE_URL + NetworkConst.REQUEST_FEED_DELETE,
				postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 168. 피드 좋아요 취소하기
	public Boolean RequestCancelLikeFeed(int feedId) {
		// Mirrors RequestLikeFeed with the same keys, including end 1, sent to the cancel
		// endpoint.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getCertify_id());
		postData.put("feed_id", feedId);
		postData.put("member_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getMember_id());
		postData.put("end", 1);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				168,
				NetworkConst.DESENTE_URL
						+ NetworkConst.REQUEST_FEED_CANCEL_LIKE, postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 169. 피드 댓글 삭제하기
	public Boolean RequestDeleteFeedComment(int id) {
		// Only the comment sequence number identifies the comment; no feed id or member id is
		// sent.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("certify_id", GymUtils.getToken(m_context));
		postData.put("comment_seq", id);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(
				169,
				NetworkConst.DESENTE_URL
						+ NetworkConst.REQUEST_FEED_DELETE_COMMENT, postData);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 피드 리스트 가져오기
	public Boolean RequestFeedList(int feedId, String feedType,
			String authority, String isMyfeed, int end, int requestCode) {
		// The request code comes from the caller, the only method here where it is not fixed;
		// feed_id and end are passed through unchanged and member_id is read from the stored
		// login.
		Map<String, Object> postData = new HashMap<String, Object>();
		postData.put("certify_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getCertify_id());
		postData.put("feed_id", feedId);
		postData.put("end", end);
		postData.put("member_id", LoginManager2.getInstance()
				.loadLogin(m_context).getBody().getMember_id());
		// These three filters are left out only when null, so an empty string is still sent:
		// isMyfeed "" produces myfeed_yn "", unlike the length checks in the feed write and edit
		// requests.
		if (isMyfeed != null) {
			postData.put("myfeed_yn", isMyfeed);
		}
		if (authority != null) {
			postData.put("authority", authority);
		}
		if (feedType != null) {
			postData.put("feed_type", feedType);
		}
		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(requestCode, NetworkConst.DESENTE_URL
				+ NetworkConst.REQUEST_FEED_LIST2, postData);

		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}

	// 200. 동영상 업로드
	public Boolean RequestUploadVideo(String fileName, String clientKey,
			String successUrl, String errorUrl) {
		// Uses its own upload address without DESENTE_URL, sends no certify_id, and passes true
		// even though the map holds no File.
		Map<String, Object> postData = new HashMap<String, Object>();

		postData.put("company_id", "YOUR_COMPANY_ID");
		postData.put("file_name", fileName);
		postData.put("client_key", clientKey);
		postData.put("url_success1", successUrl);
		postData.put("url_error1", errorUrl);

		RequestThread thread = new RequestThread(m_context, m_handler);
		thread.RequestSetting(200,
				"https://play.smartucc.kr/upload/ucc_upload.php",
				postData, true);
		thread.start();
		
		Logger2.verbose(LOG_TAG, "thread create");

		return true;
	}
}
