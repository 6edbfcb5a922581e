/*
 * Sends requests through the app's RequestFeed to the stub backend and checks the replies the way
 * the app's screens parse them. Each reply reaches the main looper as a Message whose what is the
 * request code and whose obj is the JSON text. The handler files that text in a map under its
 * code. reply() runs the looper until that code appears, removes the entry and maps it with
 * Jackson, ignoring unknown fields. setUp resets the shared server before each test.
 */
package com.ixravio.descentegym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.BaseVo;
import com.ixravio.descentegym.vo.FeedCommentListVo;
import com.ixravio.descentegym.vo.FeedListVo;
import com.ixravio.descentegym.vo.FeedVo;
import com.ixravio.descentegym.vo.LoginVo;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The replacement backend as the app's RequestFeed reaches it and its handlers parse the replies. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /**
     * Built when the test object is created. Its handler is on the main looper, so replies only
     * arrive while AppDriver.waitFor runs that looper.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Keyed by Message.what, so a second reply with the same code overwrites one that was never
     * read. Each test therefore reads a reply before it repeats a request with that code.
     */
    private final Map<Integer, String> replies = new HashMap<>();
    private final RequestFeed feed = new RequestFeed(app, new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            replies.put(msg.what, (String) msg.obj);
        }
    });

    @Before
    public void setUp() {
        AppDriver.startServer().reset();
    }

    /** Waits for the reply with the request code and parses it as the screen's handler does. */
    private <T extends BaseVo> T reply(int code, Class<T> type) throws Exception {
        // The failure message names the awaited code and every reply received so far. For example,
        // "reply 111 {115=...}" shows which request did answer.
        assertTrue("reply " + code + " " + replies, AppDriver.waitFor(() -> replies.containsKey(code), 5000));
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The entry is removed so its code can be awaited again later in the same test, as the
        // feed list (160) is.
        return mapper.readValue(new JsonFactory().createParser(replies.remove(code)), type);
    }

    @Test
    public void signUpThenLoginThenAutoLoginWithTheToken() throws Exception {
        feed.RequestSignup(1, "backend@test.example", "pass1234!", "", "", "tester", "M", "", "19900101", 1, "y");
        LoginVo signup = reply(115, LoginVo.class);
        assertEquals("Y", signup.getIs_success());
        assertEquals("0", signup.getBody().getTraining_level());
        String memberId = signup.getBody().getMember_id();
        // The new member's id is expected to be all digits.
        assertTrue(memberId.matches("\\d+"));

        feed.RequestLogin("1", "backend@test.example", "pass1234!");
        LoginVo login = reply(111, LoginVo.class);
        assertEquals("Y", login.getIs_success());
        assertEquals(memberId, login.getBody().getMember_id());

        // RequestAutoLogin takes no token argument, so the login's certify_id is saved first where
        // GymUtils keeps it.
        GymUtils.saveToken(app, login.getBody().getCertify_id());
        feed.RequestAutoLogin();
        LoginVo auto = reply(113, LoginVo.class);
        assertEquals("Y", auto.getIs_success());
        assertEquals(memberId, auto.getBody().getMember_id());
        assertEquals("tester", auto.getBody().getNickname());
        assertEquals(login.getBody().getCertify_id(), auto.getBody().getCertify_id());
    }

    @Test
    public void wrongPasswordAnswersNWithAMessage() throws Exception {
        // The account is made by AppDriver's direct form post rather than through the feed, so
        // only the login reply 111 is awaited.
        AppDriver.signUp("wrong@test.example", "pass1234!");
        feed.RequestLogin("1", "wrong@test.example", "pass9999!");
        LoginVo login = reply(111, LoginVo.class);
        assertEquals("N", login.getIs_success());
        assertFalse(login.getError_msg().isEmpty());
    }

    @Test
    public void aPostWrittenIsListedLikedCommentedAndDeleted() throws Exception {
        // logIn saves the login, so loadLogin can read back the member id and nickname the post
        // needs.
        AppDriver.logIn("poster@test.example", "1");
        LoginVo.Body me = LoginManager2.getInstance().loadLogin(app).getBody();
        feed.RequestAddFeed(3, null, me.getMember_id(), me.getNickname(), "Leg day done.", null, null, null, "n", -1);
        assertEquals("Y", reply(162, BaseVo.class).getIs_success());

        feed.RequestFeedList(0, "4", null, null, 30, 160);
        // The post is found by its text rather than its position, because the list can hold other
        // posts.
        FeedVo post = find(reply(160, FeedListVo.class), "Leg day done.");
        assertNotNull(post);

        feed.RequestLikeFeed(post.getFeed_id());
        // The like reply is a feed list whose first item is the liked post, now with one like and
        // like_yn "Y".
        FeedVo liked = reply(165, FeedListVo.class).getBody().getList().get(0);
        assertEquals(1, liked.getLike());
        assertEquals("Y", liked.getLike_yn());

        feed.RequestSendFeedComment(post.getFeed_id(), me.getMember_id(), me.getNickname(), "Well done", 0, null);
        FeedCommentListVo comments = reply(164, FeedCommentListVo.class);
        assertEquals(1, comments.getBody().getList().size());
        assertEquals("Well done", comments.getBody().getList().get(0).getText());

        feed.RequestDeleteFeed(post.getFeed_id());
        assertEquals("Y", reply(166, FeedListVo.class).getIs_success());
        feed.RequestFeedList(0, "0", null, null, 30, 160);
        // find returns null rather than failing when no post has the text, so this checks that the
        // deleted post is gone.
        assertNull(find(reply(160, FeedListVo.class), "Leg day done."));
    }

    /**
     * Asserts that the list reply succeeded before searching, so a failed list fails here instead
     * of looking like a missing post. Returns the first post whose text matches.
     */
    private static FeedVo find(FeedListVo list, String text) {
        assertEquals("Y", list.getIs_success());
        for (FeedVo f : list.getBody().getList()) {
            if (text.equals(f.getText())) {
                return f;
            }
        }
        return null;
    }
}
