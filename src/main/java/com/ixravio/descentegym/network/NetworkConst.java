/*
 * Holds request header names, server base addresses, endpoint paths, video address arrays and the
 * integer request codes carried in handler messages. The request and endpoint strings start with
 * "/" and carry no host, so callers must join them to a base address. The integer codes come back
 * to RequestThread's handler as Message.what on success, while 0, 98, 99 and 100 carry its failure
 * cases, so a new request code must not reuse those values. Most String fields here are public
 * static but not final, so any code can reassign them at run time.
 */
package com.ixravio.descentegym.network;

public class NetworkConst {
    // header param
    public static String X_AUTH_TOKEN = "x_auth_token";
    /**
     * Non-final like the other header names, so a reassignment changes the value everywhere it is
     * read afterwards.
     */
    public static String X_INTERFACE_ID = "x_interface_id";
    public static String X_RESULT_CODE = "IS_SUCCESS";
    public static String X_RESULT_CODE_OK = "Y";

    /**
     * JsonClient.post(url, object) sends this pair as the header on its form posts.
     */
    public static String CONTENT_TYPE = "Content-type";
    public static String CONTENT_TYPE_VALUE = "application/x-www-form-urlencoded";
    public static String ACCEPT = "Accept";
    /**
     * The value keeps its leading space exactly as written.
     */
    public static String ACCEPT_VALUE = " application/json";
    /**
     * Holds the same string as URL_HOST, but being non-final it can be changed on its own without
     * affecting URL_HOST.
     */
    public static String DESENTE_URL = "https://www.gymapp.example:20443";
    public static String REQUEST_NAVER_USER_INFO = "https://openapi.naver.com/v1/nid/me";

    /**
     * A plain http address, unlike the https base hosts.
     */
    public static final String IP_ADDRESS = "http://203.0.113.10:20080";

    /**
     * A static final String set from a constant expression is inlined into every class that reads
     * it, and the concatenations below are folded when compiled; changing it means recompiling the
     * code that uses it.
     */
    public static final String URL_HOST = "https://www.gymapp.example:20443";
    public static final String URL_TERM = URL_HOST+"/util/term.do";
    public static final String URL_PRIVACY = URL_HOST+"/util/policy2.do";
    public static final String URL_POLICY = URL_HOST+"/util/policy.do";
    /**
     * These full addresses point at other hosts and are not built from URL_HOST.
     */
    public static final String URL_EVENT = "http://training.sportswear.example/mobile/gym.php";
    public static final String URL_VIDEO_UPLOAD = "http://play.smartucc.kr/upload/ucc_upload.php";
    public static final String URL_E_SHOP = URL_HOST+"/event/main.do"; //이벤트쇼핑 연결
    /**
     * Plain http on its own port; both arrays below are built from it.
     */
    public static final String VIDEO_HOST = "http://www.gymapp.example:20080";

    /**
     * Five entries, indexes 0 to 4, whose file names are numbered 1 to 5, so index i names file
     * i+1. The array reference is final but its elements can still be replaced.
     */
    public static final String LEVEL_TEST_URL[] = {
            VIDEO_HOST + "/level/1_PushUp.mp4",
            VIDEO_HOST + "/level/2_Squat.mp4",
            VIDEO_HOST + "/level/3_FloorTouch.mp4",
            VIDEO_HOST + "/level/4_Plank.mp4",
            VIDEO_HOST + "/level/5_StandingBalance.mp4",
    };

    /**
     * Three entries, indexes 0 to 2; the elements can be reassigned like any array element.
     */
    public static final String PRACTICE_URL [] = {
            VIDEO_HOST + "/level/pr1.mp4",
            VIDEO_HOST + "/level/pr2.mp4",
            VIDEO_HOST + "/level/pr3.mp4",
    };


    /**
     * Relative paths that must be joined to a base host.
     */
    public static String REQUEST_LOGIN = "/member/login.do";
    public static String REQUEST_LOGOUT = "/m/logout";
    public static String REQUEST_SIGNUP = "/member/register.do";
    public static String REQUEST_SET_TRAINING_LEVEL = "/member/setLevel.do";
    public static String REQUEST_LOGIN_TOKEN = "/member/autoLogin.do";
    public static String REQUEST_MEMBER_INFO = "/member/info2.do";
    public static String REQUEST_FEED_LIST = "/feed/list.do";
    public static String REQUEST_FEED_LIST2 = "/feed/list2.do";
    public static String REQUEST_FEED_COMMENT_LIST= "/feed/comment/list2.do";
    public static String REQUEST_SEND_FEED_COMMENT= "/feed/comment/write.do";
    public static String REQUEST_WRITE_FEED = "/feed/write.do";
    public static String REQUEST_FEED_LIKE = "/feed/like.do";
    public static String REQUEST_FEED_CANCEL_LIKE = "/feed/like/cancel.do";
    public static String REQUEST_FEED_DELETE = "/feed/delete2.do";
    public static String REQUEST_FEED_EDIT = "/feed/update.do";
    public static String REQUEST_FEED_DELETE_COMMENT= "/feed/comment/delete2.do";
    public static String REQUEST_CHALLENGE_LIST = "/challenge/list.do";
    public static String REQUEST_CHALLENGE_RANKING = "/challenge/rank.do";
    public static String REQUEST_CHALLENGE_RELATIVE = "/challenge/exercise/list.do";
    /**
     * Holds the same path as GET_MY_CHALLENGE_LIST below.
     */
    public static String GET_CHALLENGE_HISTORY = "/challenge/member/history.do";
    public static String SET_CHALLENGE_STATE = "/challenge/member/update.do";
    public static String SET_PROFILE_IMAGE = "/member/profile/upload.do";
    public static String CHANGE_PASSWORD = "/member/pass/update.do";
    public static String RESET_PASSWORD = "/member/pass/reset.do";
    public static String SET_PROFILE = "/member/update.do";
    public static String GET_VERSION = "/config/check.do";
    public static String GET_NOTI = "/notice/list.do";
    public static String SEND_PUSH_ID = "/member/push/update.do";
    public static String GET_PLAN = "/plan/organize/all2.do";
    public static String GET_USER_PROGRAM = "/plan/member/list.do";
    public static String SET_USER_PROGRAM = "/plan/member/setState.do";
    public static String RESET_USER_PROGRAM = "/plan/member/set2.do";
    public static String GET_MY_PROGRAM_LIST = "/program/member/history.do";
    public static String SET_USER_PROGRAM_HISTORY = "/program/member/history/insert.do";
    public static String GET_PROGRAM_LIST = "/program/organize/all.do";
    public static String GET_MY_PLAN_LIST = "/plan/member/history.do";
    public static String GET_MY_BADGE_LIST = "/member/badge/list.do";
    public static String GET_PRODUCT = "/exercise/product/list.do";
    public static String GET_EVENT_BANNER = "/main/event/list.do";
    public static String SET_INPORTANT_BADGE = "/member/badge/update.do";
    public static String GET_MY_CHALLENGE_LIST = "/challenge/member/history.do";
    public static String SET_REVIEW_EVENT = "/member/setReview.do";
    public static String GET_PRODUCT_LIST = "/product/list.do";
    public static String GET_PLAN_MESSAGE = "/main/plan/message.do";
    public static String GET_EXERCISE_LIST = "/exercise/list.do";
    public static String GET_MAIN_ISSUE_TRAINING = "/main/issue.do";
    public static String GET_ISSUE_PROGRAM = "/main/issue/list.do";
    public static String GET_WOMAN_PROGRAM = "/main/event/woman.do";

    public static String SET_JOIN_EVENT = "/event/join.do";

    // request codes passed as Message.what to the handlers
    public static final int nNETWORK_CHECK_SERVER     = 98;
    /**
     * RequestThread sends 99 when no network is connected or a connect failure reports
     * ENETUNREACH, 100 for other failures, and 98 when the HTTP status code is above 500.
     */
    public static final int nNETWORK_ENETUNREACH      = 99;
    public static final int nNETWORK_ERROR            = 100;
    public static final int nGET_VERSION              = 101;
    public static final int nGET_NOTI                 = 102;
    public static final int nSEND_PUSH_ID             = 103;

    /**
     * Codes are grouped by area in bands of ten, but not every band is listed in order; 137 sits
     * here apart from the other 13x codes.
     */
    public static final int nREQUEST_LOGIN = 111;
    public static final int nREQUEST_LOGOUT = 112;
    public static final int nREQUEST_LOGIN_TOKEN = 113;
    public static final int nREQUEST_SIGNUP = 115;
    public static final int nREQUEST_SET_TRAINING_LEVEL = 116;
    public static final int nSET_PROFILE = 117;                   // 사용자 정보변경 요청
    public static final int nSET_PROFILE_IMAGE = 118;
    public static final int nCHANGE_PASSWORD = 119;
    public static final int nREQUEST_MEMBER_INFO = 120;           // 사용자 정보 가져오기
    public static final int nRESET_PASSWORD = 121; // 비밀번호 재설정 요청

    /**
     * The misspelled names here and in nSET_INPORTANT_BADGE are the real identifiers and must be
     * used as written.
     */
    public static final int nGET_MY_BADGGE_LIST = 137;

    /**
     * Plan and program codes run from 130 to 141, with 138 and 137 declared elsewhere.
     */
    public static final int nGET_PLAN = 130;
    public static final int nGET_USER_PROGRAM = 131;
    public static final int nSET_USER_PROGRAM = 132;
    public static final int nRESET_USER_PROGRAM = 133;
    public static final int nGET_MY_PLAN_LIST = 134;
    public static final int nSET_PROGRAM_HISTORY = 135;
    public static final int nGET_PRODUCT = 136;

    public static final int nREQUEST_JOIN_EVENT = 138; // Event 참여 시.

    public static final int nGET_PROGRAM_LIST = 140;
    public static final int nGET_MY_PROGRAM_LIST = 141;

    public static final int nGET_CHALLENGE_LIST = 151;
    public static final int nGET_CHALLENGE_RANKING = 152;
    public static final int nGET_CHALLENGE_RELATIVE = 153;
    public static final int nGET_MY_CHALLENGE_LIST = 154;
    /**
     * Declared before 155; the values, not the order, are what handlers compare.
     */
    public static final int nSET_CHALLENGE_STATE = 156;
    public static final int nGET_MY_CHALLENGE_HISTORY = 155;
    /**
     * 150 belongs to the challenge band by value even though it names an exercise list.
     */
    public static final int nGET_EXERCISE_LIST = 150;
    /**
     * The 190 to 196 codes are declared out of numeric order; each value appears only once.
     */
    public static final int nGET_PRODUCT_LIST = 190;
    public static final int nGET_MAIN_ISSUE_TRAINING = 192;
    public static final int nREQUEST_NAVER_USER_INFO = 191;
    public static final int nGET_PLAN_MESSAGE = 193;
    public static final int nGET_EVENT_BANNER = 194;
    public static final int nGET_ISSUE_PROGRAM = 195;
    public static final int nGET_WOMAN_PROGRAM = 196;

    /**
     * Feed codes use 160 to 169, with the send-comment code declared first.
     */
    public static final int nREQUEST_SEND_FEED_COMMENT = 164;

    public static final int nREQUEST_RECNET_FEED = 160;
    public static final int nREQUEST_MORE_FEED = 161;
    public static final int nREQUEST_WRITE_FEED = 162;
    public static final int nREQUEST_FEED_COMMENT = 163;
    public static final int nREQUEST_FEED_DELETE = 166;
    public static final int nREQUEST_FEED_EDIT = 167;
    public static final int nREQUEST_FEED_LIKE = 165;
    public static final int nREQUEST_FEED_CANCEL_LIKE = 168;
    public static final int nREQUEST_FEED_DELETE_COMMENT = 169;

    /**
     * Codes must stay unique across all bands, because a handler tells requests apart only by
     * Message.what.
     */
    public static final int nSET_INPORTANT_BADGE = 170;

    public static final int nREQUEST_REVIEW_EVENT = 180;

    // for video upload
    public final static int nREQUEST_UPLOAD_VIDEO = 200;

}
