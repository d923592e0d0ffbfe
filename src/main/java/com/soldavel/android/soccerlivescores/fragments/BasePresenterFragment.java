/*
 * Keeps a presenter alive while the fragment is destroyed and recreated, by holding it in the
 * shared PresenterManager under a key that travels in the saved-state bundle. onCreate reads that
 * key and asks the manager for the presenter under it, passing a factory that calls
 * createPresenter. When there is no key, it registers the presenter and keeps the key the manager
 * returns. The view is attached and onPresenterReady is called once the options menu is built, and
 * the view is detached in onDestroyView. onDestroy drops the presenter from the manager unless
 * onSaveInstanceState has run since the last onResume.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import lib.sports.live.scores.core.AppState;
import app.client.mobile.core.presenter.Presenter;
import app.client.mobile.core.presenter.PresenterFactory;
import app.client.mobile.core.presenter.PresenterManager;

public abstract class BasePresenterFragment<ViewType, PresenterType extends Presenter<ViewType>> extends Fragment {
    protected PresenterType presenter;
    private PresenterManager presenterManager;
    private String presenterKey;
    private boolean retainPresenter = true;
    private boolean menuCreated = false;
    private boolean savingState;
    private AppState appState = AppState.getInstance();

    /**
     * The cast is unchecked because generics are erased, so a subclass that does not implement
     * ViewType fails only later, where the presenter uses the view as that type.
     */
    public ViewType asView() {
        return (ViewType) this;
    }

    private PresenterFactory<PresenterType> presenterFactory = new PresenterFactory<PresenterType>() {
        @Override
        public PresenterType create() {
            return createPresenter();
        }
    };

    public abstract PresenterType createPresenter();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenterManager = PresenterManager.getInstance();

        // The empty string means no presenter has been registered yet; it is used on a first
        // creation and when the bundle has no saved key.
        presenterKey = "";
        if (savedInstanceState != null) {
            presenterKey = savedInstanceState.getString("PRESENTER_KEY", "");
        }
        this.presenter = this.presenterManager.getPresenter(presenterKey, presenterFactory);

        // Registration happens only without a saved key, so a recreated fragment reuses the
        // managed presenter instead of adding a second entry.
        if (presenterKey.isEmpty()) {
            presenterKey = this.presenterManager.registerPresenter(this.presenter);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The view is attached here rather than in onCreateView, so presenter work waits for the
        // options menu; menuCreated lets onResume know that this first attach has happened.
        this.presenter.attachView(asView());
        onPresenterReady();
        this.menuCreated = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keep the presenter when the fragment is only being recreated
        if (!savingState) {
            this.presenterManager.removePresenter(presenterKey);
            this.presenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.presenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This clears the flag set by onSaveInstanceState, so a later onDestroy with no save in
        // between removes the presenter.
        savingState = false;

        // When the presenter is retained, a resume only calls onPresenterReady again after the
        // menu exists and while no user is logged in. Otherwise each resume attaches the view and
        // calls it again.
        if (this.retainPresenter) {
            if (this.menuCreated && !this.appState.isLoggedIn()) {
                onPresenterReady();
            }
        } else {
            this.presenter.attachView(asView());
            onPresenterReady();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key written here is what onCreate reads after recreation; savingState tells
        // onDestroy to keep the presenter in the manager.
        outState.putString("PRESENTER_KEY", this.presenterKey);
        savingState = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public abstract void onPresenterReady();

    /**
     * The value is read on every onResume, so a change takes effect at the next resume.
     */
    public void setRetainPresenter(boolean retain) {
        this.retainPresenter = retain;
    }
}
