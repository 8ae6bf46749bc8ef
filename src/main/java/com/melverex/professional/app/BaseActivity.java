package com.melverex.professional.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.widget.LoadingDialog;

/**
 * Base of every screen: the BaseView members, the hooks that the screens override, and the helpers
 * they call. Each screen calls its own setup hook from onCreate; this class calls none of them.
 * The back hooks of the screens (goBack, navigateBack, goToMain, ...) close the screen unless the
 * screen overrides them.
 */
public class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Created on the first showLoading and reused after that, so every loading alias shows and
     * hides this one dialog.
     */
    private LoadingDialog loadingDialog;

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void init() {
    }

    protected void initData() {
    }

    protected void setupViews() {
    }

    /**
     * Prepares the views of a screen that binds none; nothing to do here.
     */
    protected void prepareView() {
    }

    /**
     * The other back hooks below call this one. Overriding goBack changes all of them unless a
     * screen overrides them one by one.
     */
    public void goBack() {
        finish();
    }

    public void navigateBack() {
        goBack();
    }

    protected void back() {
        goBack();
    }

    protected void next() {
    }

    /**
     * Here this only closes the screen; it does not open the main screen.
     */
    public void goToMain() {
        goBack();
    }

    public void navigateToMain() {
        goBack();
    }

    public void backToTrainDetail() {
        goBack();
    }

    public void openOrderCenter() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        // Takes this screen's presenters off the bus, so later events no longer reach presenters
        // of a destroyed screen.
        BasePresenter.release(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's Up button goes through goBack, so it follows the screen's override.
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "加载中...");
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Calling this before any showLoading does nothing, because the dialog has not been
        // created yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        // The progress and refreshing aliases all end in showLoading or hideLoading, so a hide of
        // any kind closes a show of any kind.
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void dismissProgress() {
        hideProgress();
    }

    @Override
    public void showRefreshing() {
        showProgress();
    }

    @Override
    public void hideRefreshing() {
        hideProgress();
    }

    @Override
    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    /**
     * @param keep true keeps this screen open under the new one; false closes it
     */
    @Override
    public void openActivity(Class<?> cls, boolean keep) {
        CommonUtils.openActivityWithFlag(this, cls, keep);
    }

    @Override
    public void openActivityWithFlag(Class<?> cls, boolean keep) {
        openActivity(cls, keep);
    }

    /**
     * Returns to the screen given (brought to the front when it is open) and closes this one.
     */
    public void backToActivity(Class<?> cls) {
        CommonUtils.startActivity(this, cls);
    }

    public void navigateTo(Class<?> cls) {
        backToActivity(cls);
    }

    public void closeActivity() {
        finish();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    public void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists only from API 21 (Lollipop); on older versions this call
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }
}
