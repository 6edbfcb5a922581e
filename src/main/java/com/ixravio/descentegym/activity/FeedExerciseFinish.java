/*
 * Shown after a plan, program or challenge is finished, and lets the user write a post, attach a
 * photo and share to the feed or to other apps. onCreate reads the share type and related id from
 * the intent and fills in the title, level, text and stamp. The done button then sends a video or
 * image to a chooser, posts to the feed through RequestFeed, or simply closes. Network replies and
 * the download thread report to FeedExerciseFinishResponseHandler, while the chooser and the
 * camera return through onActivityResult, which may call submitFeed. This activity owns
 * thumbnailBitmap and recycles it when it is replaced and in onDestroy.
 */
package com.ixravio.descentegym.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.manager.ProgramDataCache;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.vo.ChallengeItem;
import com.ixravio.descentegym.vo.LoginVo;
import com.ixravio.descentegym.vo.PlanItem;
import com.ixravio.descentegym.vo.ProgramItem;
import com.google.android.gms.analytics.HitBuilders;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FeedExerciseFinish extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener{

    /**
     * Bitmap shown in thumbnailView. loadThumbnail replaces and recycles it, and onDestroy
     * recycles it, so no other code should keep a reference to it.
     */
    private Bitmap thumbnailBitmap;
    /**
     * Path of the image to attach: either the camera photo or the temp download path used when
     * sharing without one.
     */
    String savedImagePath;
    /**
     * Content URI inserted into MediaStore before the camera starts. The camera writes the photo
     * there, and the URI is resolved to a file path on return.
     */
    Uri cameraUri;

    TextView doneView;

    TextView titleView;
    TextView levelView;
    TextView contentView;
    ImageView thumbnailView;
    ImageView stampView;
    CheckBox feedCheckBox;
    CheckBox snsCheckBox;

    RequestFeed feedRequest;
    LoadingDialog loadingDialog;

    EditText contentInput;

    CommonPopup confirmPopup;

    private ImageButton cameraButton;

    /**
     * Share type from the SHARE_TYPE extra, or 0 when it is missing. It chooses the labels, the
     * stamp and how the done button shares.
     */
    int shareType;
    /**
     * Id of the plan, program or challenge. It is used for lookups in ProgramDataCache and is sent
     * along with the feed post.
     */
    String relatedId;
    String videoThumbPath;
    /**
     * Video and thumbnail paths from the intent, both null unless they are passed in. Only the
     * challenge share sends the video to other apps.
     */
    String videoPath;

    /**
     * program comes from the SHARE_PROGRAM extra for types 1 and 2. plan is looked up only for
     * type 1, so both are set only for that type.
     */
    private ProgramItem program;
    private PlanItem plan;

    /**
     * Returns a new bitmap rotated by angle degrees, with filtering. The source is recycled, so
     * callers must drop their reference to it and use only the result.
     */
    private Bitmap rotateBitmap ( Bitmap source, int angle ) {

        int width = source.getWidth();
        int height = source.getHeight();

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        source.recycle();

        return rotatedBitmap;
    }

    /**
     * Level 3 maps to HIGH and level 2 to MEDIUM; any other value, 1 or 0 included, shows REGULAR.
     */
    private void setLevel(int level) {

        if (level == 3) {
            levelView.setText( "HIGH" );
            levelView.setTextColor(getResources().getColor(R.color.color_level_high));

        } else if (level == 2) {
            levelView.setText( "MEDIUM" );
            levelView.setTextColor(getResources().getColor(R.color.color_level_medium));

        } else {
            levelView.setText( "REGULAR" );
            levelView.setTextColor(getResources().getColor(R.color.color_level_regular));

        }
    }

    /**
     * Decodes the image at imagePath into thumbnailBitmap, scaled down and rotated upright. If the
     * file is missing, the current thumbnail is left unchanged.
     */
    public void loadThumbnail(String imagePath) {

        if( !new File(imagePath).exists() ) {
            return;
        }

        // This first decode reads only the dimensions, so no pixels are allocated before the
        // sample size is chosen.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile( imagePath, options );

        int width = options.outWidth;
        int height = options.outHeight;

        int imgSize = width >= height ? width : height;


        // The longest side picks the sample size. A 4032 x 3024 photo gives 4032, which is above
        // 4000, so inSampleSize 4 decodes it at about 1008 x 756. At 2048 or less no sampling is
        // applied.
        if (imgSize > 5000) {
            options.inSampleSize = 5;
        } else if (imgSize > 4000) {
            options.inSampleSize = 4;
        } else if (imgSize > 3072) {
            options.inSampleSize = 3;
        } else if (imgSize > 2048) {
            options.inSampleSize = 2;
        }

        // Cleared so that the second decode returns pixels while keeping the chosen sample size.
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile( imagePath, options);

        try {
            ExifInterface exif = new ExifInterface( imagePath );
            exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            int pictureOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            int degree = 0;

            // Only the plain 90, 180 and 270 degree orientations are handled. Mirrored and other
            // values leave degree at 0.
            switch (pictureOrientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;

                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

            if (degree > 0) {
                bitmap = rotateBitmap(bitmap, degree);
            }

            // The earlier thumbnail is recycled before it is replaced, so repeated photos do not
            // pile up bitmaps.
            if (thumbnailBitmap != null) {
                thumbnailBitmap.recycle();
                thumbnailBitmap = null;
            }

            thumbnailBitmap = bitmap;
        } catch ( IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data ) {

        super.onActivityResult( requestCode, resultCode, data );

        // 777 is the camera request sent from onClick: the photo at cameraUri is turned into a
        // file path, loaded and shown.
        if ( 777 == requestCode && resultCode == RESULT_OK ) {

            savedImagePath = GymUtils.getDataPathFromUri( this, cameraUri );
            loadThumbnail( savedImagePath );
            thumbnailView.setImageBitmap(thumbnailBitmap);
        } else if ( 1000 == requestCode && feedCheckBox.isChecked() ) {
            submitFeed();
        }
    }

    private void showCancelDialog() {

        // Challenges use their own title and text with a cancel button; the other types ask
        // whether to drop the written post. Each popup gets its own pair of listeners.
        if(shareType == 4) {

           confirmPopup = new CommonPopup(this, getString(R.string.cancel_challenge_title)
                                                         , getString(R.string.cancel_challenge)
                                                         , getString(R.string.cancel)
                                                         , getString(android.R.string.ok)
                                                         , new FeedExerciseDismissClickListener(this)
                                                         , new FeedExerciseFinishClickListener(this));
        }
        else {

            confirmPopup = new CommonPopup(this, getString(R.string.cancel_write_feed_title)
                                                         , getString(R.string.cancel_write_feed)
                                                         , getString(android.R.string.no)
                                                         , getString(android.R.string.ok)
                                                         , new FeedExerciseCancelClickListener(this)
                                                         , new FeedExerciseCloseClickListener(this));
        }
        confirmPopup.show();
    }

    private void submitFeed() {

        File imageFile = null;
        File videoFile = null;
        File videoThumbFile = null;

        // The saved login supplies the member id and nickname. It must exist, because its body is
        // read without a check.
        LoginVo loginVo = LoginManager2.getInstance().loadLogin(this);

        if( videoPath != null ) {

            videoFile = new File(videoPath);
            videoThumbFile = new File(videoThumbPath);

            // Without WRITE_EXTERNAL_STORAGE the files are dropped and the post is sent without
            // them, rather than being stopped.
            if (ContextCompat.checkSelfPermission(FeedExerciseFinish.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                videoFile = null;
                videoThumbFile = null;
            }
        }

        if( savedImagePath != null ) {
            imageFile  = new File( savedImagePath );
            if (ContextCompat.checkSelfPermission(FeedExerciseFinish.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                imageFile = null;
            }
        }

        // -1 is sent unless both plan and program are set, and only the type 1 path sets both.
        int sequenceCode = -1;
        if(plan != null && program != null) {
            sequenceCode = GymUtils.getProgramSequenceCode(plan, program);
        }

        feedRequest.RequestAddFeed( shareType
                                    , relatedId
                                    , loginVo.getBody().getMember_id()
                                    , loginVo.getBody().getNickname()
                                    , contentInput.getText().toString()
                                    , imageFile
                                    , videoFile
                                    , videoThumbFile
                                    , "n"
                                    , sequenceCode);
        loadingDialog.show();
    }

    /**
     * The done label reads as share when either box is checked and as finish when neither is. It
     * runs once at start and again on every checkbox change.
     */
    private void updateShareText() {

        if(feedCheckBox.isChecked() || snsCheckBox.isChecked()) {

            doneView.setText(Html.fromHtml(getString(R.string.str_exercise_share)));
        }
        else  {

            doneView.setText(Html.fromHtml(getString(R.string.str_exercise_finish)));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        updateShareText();
    }

    /**
     * Back opens the same cancel dialog as the close button instead of leaving straight away.
     */
    @Override
    public void onBackPressed() {

        showCancelDialog();
    }

    @Override
   public void onClick ( View v ) {

        switch ( v.getId() ) {

            case R.id.btn_camera:

                // The camera writes its photo into the new MediaStore entry, and request 777 reads
                // it back in onActivityResult.
                Intent intent = new Intent();
                intent.setAction( MediaStore.ACTION_IMAGE_CAPTURE );
                cameraUri = getContentResolver().insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues() );
                intent.putExtra( MediaStore.EXTRA_OUTPUT, cameraUri );
                startActivityForResult( intent, 777 );
                break;

            case R.id.btn_close:
                showCancelDialog();
                break;

            case R.id.done:

                // When SNS is checked the feed post is not sent from here. For challenges it
                // follows the chooser in onActivityResult.
                if(snsCheckBox.isChecked()) {

                    if(shareType == 4) {

                        // The challenge video is shared as a file URI, so videoPath must be set
                        // for type 4.
                        Uri videoUri = Uri.fromFile(new File(videoPath));
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                        shareIntent.setType("video/*");
                        startActivityForResult(Intent.createChooser(shareIntent, getResources().getText(R.string.exercise_share_sns)), 1000);

                        //GOOGLE ANALYTICS 정보 설정
                        tracker.trackSelectContent(new HitBuilders.EventBuilder()
                                               .setCategory(getString(R.string.ga_category_7))
                                               .setAction(getString(R.string.ga_action_share_challenge))
                                               .build());
                    }
                    else {

                        // Without a camera photo, the plan or program image is downloaded to the
                        // temp path first. Both branches end in message 1001 to the handler, or in
                        // 100 when the download fails.
                        if(savedImagePath == null) {

                            String imageUrl = null;

                            // Only types 1 and 2 set imageUrl, taking it from the cached plan or
                            // program image.
                            if(shareType == 1)
                            {

                                PlanItem planItem = ProgramDataCache.getInstance().findPlan( relatedId );
                                imageUrl = planItem.getImage_url();
                            }
                            else if(shareType == 2)
                            {

                                ProgramItem programItem = ProgramDataCache.getInstance().findProgram( relatedId );
                                imageUrl = programItem.getImage_url();
                            }

                            // savedImagePath is set before the download starts, so a second tap
                            // sends 1001 directly instead of downloading again.
                            savedImagePath   = GymUtils.tempImagePath;
                            ImageDownloadThread thread = new ImageDownloadThread(imageUrl, savedImagePath);
                            thread.start();
                        }
                        else
                        {

                            handler.sendEmptyMessage(1001);
                        }

                    }
                }
                else if(feedCheckBox.isChecked()) {

                    submitFeed();
                }
                else {

                    // With neither box checked, done just closes the screen.
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_feed_exercise_share );
        feedCheckBox = (CheckBox) findViewById( R.id.check_feed );
        snsCheckBox = (CheckBox) findViewById( R.id.check_sns );
        feedCheckBox.setOnCheckedChangeListener( this );
        snsCheckBox.setOnCheckedChangeListener( this );

        doneView = (TextView) findViewById( R.id.done );
        doneView.setOnClickListener( this );

        stampView = findViewById(R.id.iv_stamp);
        titleView = (TextView) findViewById(R.id.tv_title);
        levelView = (TextView) findViewById(R.id.tv_level);
        contentView = (TextView) findViewById(R.id.tv_content);
        cameraButton = (ImageButton) findViewById(R.id.btn_camera);
        cameraButton.setOnClickListener(this);
        contentInput = findViewById( R.id.et_content );
        thumbnailView = (ImageView) findViewById( R.id.thumbnail );
        findViewById( R.id.btn_close ).setOnClickListener( this );

        // Missing extras give type 0 and null strings. Type 0 matches no branch below, so the text
        // views keep their layout values.
        shareType = getIntent().getIntExtra("SHARE_TYPE", 0);
        relatedId = getIntent().getStringExtra("SHARE_RELATED_ID");
        videoThumbPath = getIntent().getStringExtra("SHARE_VIDEO_THUMB");
        videoPath = getIntent().getStringExtra("SHARE_VIDEO_PATH");

        // 비디오 썸네일이 있으면 보여준다
        if(videoThumbPath != null) {

            // The video thumbnail is shown first; for types 1 and 2 the Picasso load further down
            // targets the same view.
            thumbnailBitmap = BitmapFactory.decodeFile(videoThumbPath);
            thumbnailView.setImageBitmap(thumbnailBitmap);
        }

        // SHARE_TYPE
        // 1 == 플랜 완료
        // 2 == 프로그램 완료
        // 4 == 챌린지 완료

        if(shareType == 4) {

            // For a challenge, posting to the feed is forced on and locked, and the camera button
            // is hidden so no photo can be taken.
            ChallengeItem challengeItem = ProgramDataCache.getInstance().findChallenge(relatedId);
            titleView.setText(challengeItem.getTitle());
            setLevel(challengeItem.getLevel());
            contentView.setText(challengeItem.getText());
            feedCheckBox.setChecked(true);
            feedCheckBox.setEnabled(false);
            cameraButton.setVisibility(View.INVISIBLE);
            stampView.setImageResource(R.drawable.stamp_complete_challenge);
        }
        else if(shareType == 2) {

        	program = (ProgramItem) getIntent().getSerializableExtra("SHARE_PROGRAM");
            titleView.setText(program.getTitle());
            // Program and plan levels come as strings and are parsed with Integer.valueOf, which
            // throws on text that is not numeric.
            setLevel(Integer.valueOf(program.getProgram_level()));
            contentView.setText(program.getText());
            stampView.setImageResource(R.drawable.stamp_complete_program);
            // Thumbnail
            Picasso.with(this).load(ServerUrlRewriter.rewriteToSecureUrl( program.getImage_url())).into(thumbnailView);
        }
        else if(shareType == 1) {

            // The plan is fetched from the cache by id, while the program still comes from the
            // intent.
            plan = ProgramDataCache.getInstance().findPlan(relatedId);
            program = (ProgramItem) getIntent().getSerializableExtra("SHARE_PROGRAM");
            titleView.setText(plan.getTitle());
            setLevel(Integer.valueOf(plan.getPlan_level()));
            contentView.setText(plan.getText());
            stampView.setImageResource(R.drawable.stamp_complete_plan);
            // Thumbnail
            Picasso.with(this).load(ServerUrlRewriter.rewriteToSecureUrl( plan.getImage_url())).into(thumbnailView);
        }

        feedRequest = new RequestFeed(this, handler);
        loadingDialog = new LoadingDialog( this );
        // Called once so the label matches the starting checkbox state, including the forced check
        // for challenges.
        updateShareText();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        if ( thumbnailBitmap != null ) {

            thumbnailBitmap.recycle();
            thumbnailBitmap = null;
        }
    }

    /**
     * Field initializers run in the constructor, so handler is already set when onCreate passes it
     * to RequestFeed, even though it is declared later in the class.
     */
    private Handler handler = new FeedExerciseFinishResponseHandler(this);

    /**
     * Writes the image at imageUrl to savePath on a background thread, then posts 1001, or 100 when
     * the download fails.
     */
    class ImageDownloadThread extends Thread {

        /**
         * Source URL and destination path. An existing file at savePath is overwritten.
         */
        String imageUrl;
        String savePath;

        ImageDownloadThread(String imageUrl, String savePath) {

            this.imageUrl 	= imageUrl;
            this.savePath 	= savePath;
        }

        @Override
        public void run() {

            try {

                URL url 	     = new URL(imageUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                // The buffer is reused for every read, whatever Content-Length says.
                byte[] tmpByte 	 = new byte[1024];
                InputStream is  	 = conn.getInputStream();

                File file 		 = new File(savePath);
                FileOutputStream fos = new FileOutputStream(file);

                for (;;) {

                    int readByte = is.read(tmpByte);

                    // Reading stops at the end of the stream. Only a completed copy reaches the
                    // 1001 message; a failed one shows the network error instead.
                    if (readByte <= 0) {

                        break;
                    }

                    fos.write(tmpByte, 0, readByte);
                }

                is.close();
                fos.close();
                conn.disconnect();

                // Posted from this background thread; the handler handles the message on the
                // thread it was created on.
                handler.sendEmptyMessage(1001);

            } catch ( MalformedURLException e ) {

                handler.sendEmptyMessage(100);
            } catch ( IOException e ) {

                e.printStackTrace();
                handler.sendEmptyMessage(100);
            }
        }
    }
}
