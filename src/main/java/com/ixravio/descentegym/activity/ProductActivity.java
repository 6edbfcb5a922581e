/*
 * Shows products related to an exercise or a challenge. onCreate requests them from the server and
 * shows a loading dialog; ProductMessageHandler is given to the request feed. Tapping a product
 * opens its link with ACTION_VIEW and records an analytics event with the product name.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import androidx.viewpager.widget.ViewPager;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.adapter.ProductPagerAdapter;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.vo.ProductItem;
import com.ixravio.descentegym.vo.ProductItemForList;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;

public class ProductActivity extends BaseActivity implements OnClickListener, OnItemClickListener {
  ViewPager viewPager;

  ProductPagerAdapter adapter;

  RequestFeed requestFeed;
  LoadingDialog loadingDialog;

  ArrayList<ProductItemForList> productListItems;

  /**
   * onItemClick reads this list by row position, so it must match the rows shown.
   */
  ArrayList<ProductItem> products;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_product);

    final String exerciseId = getIntent().getStringExtra("EXERCISE_ID");
    final String challengeId = getIntent().getStringExtra("CHALLENGE_ID");

    findViewById(R.id.ib_close).setOnClickListener(this);
    viewPager = (ViewPager) findViewById(R.id.vp_item);

    requestFeed = new RequestFeed(this, handler);

    loadingDialog = new LoadingDialog(this);
    // A challenge id takes precedence over an exercise id. The second argument tells the server
    // which kind is sent: "1" for a challenge, "0" for an exercise. With neither extra, the
    // request goes out with a null id and "0".
    if (challengeId != null) {
      requestFeed.GetProduct(challengeId, "1");
    } else {
      requestFeed.GetProduct(exerciseId, "0");
    }
    loadingDialog.show();
  }

  /**
   * These lifecycle overrides only call through to the superclass.
   */
  @Override
  protected void onRestart() {
    super.onRestart();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ib_close:
        finish();
        break;

      default:
        break;
    }
  }

  /**
   * Created at construction, so it exists when onCreate passes it to RequestFeed.
   */
  private Handler handler = new ProductMessageHandler(this);

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position,
                          long id) {

    // ACTION_VIEW with the link URL lets the system pick an app; startActivity throws
    // ActivityNotFoundException when none can handle it.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(products.get(position).getLink_url()));
    startActivity(intent);

    // Sent after the link is opened, with the e-shop action and the product's name as label.
    tracker.trackSelectContent(new HitBuilders.EventBuilder()
        .setCategory(getString(R.string.ga_category_5))
        .setAction(getString(R.string.ga_action_eshop))
        .setLabel(products.get(position).getName())
        .build());
  }

}
