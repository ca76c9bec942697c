/*
 * Displays the terms and conditions page in a WebView under a toolbar titled from a string
 * resource. After the layout is inflated and the webView field is bound, the WebView is set up
 * without caching and loads the terms URL held in resources. The presenter and toolbar arrive
 * through the injection requested in onContextAvailable.
 */
package dk.velrilia.projects.dmm.enrollment.terms.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.di.InjectorLookup;

public class ShowTermsController extends BaseToolbarController implements ShowTermsView {
  ShowTermsPresenter presenter;
  @BindView(R.id.terms_and_conditions) WebView webView;

  public interface Subcomponent extends AndroidInjector<ShowTermsController> {
    abstract class Builder extends AndroidInjector.Builder<ShowTermsController> { }
  }

  @Override public void onContextAvailable(Context context) {
    InjectorLookup.inject(this);
  }

  @Override protected View inflateView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.controller_show_terms, container, false);
  }

  @Override protected void onViewInflated(View view) {
    super.onViewInflated(view);
    // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
    // another app.
    WebViewClient webViewClient = new WebViewClient();
    webView.setWebViewClient(webViewClient);
    WebSettings settings = webView.getSettings();
    // Overview mode with the wide viewport turned off lays the page out at the WebView's own
    // width; both cache settings are off, so each load fetches the page again.
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(false);
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    settings.setAppCacheEnabled(false);
    // Use GPU rendering.
    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    String termUrl = getActivity().getString(R.string.enter_msisdn_terms_and_conditions_url);
    webView.loadUrl(String.valueOf(termUrl));
  }

  @Override public ShowTermsPresenter getPresenter() {
    return presenter;
  }

  @Override protected int getTitleResId() {
    return R.string.show_terms_title;
  }
}
