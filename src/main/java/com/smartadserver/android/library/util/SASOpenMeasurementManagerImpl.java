/*
 * Links ad views to Open Measurement sessions: c(context) activates the SDK and creates the
 * partner through a post to SCSUtil.h(), e(view, verifications) then creates one AdViewSessionImpl
 * per view and keeps it in sessions, and b(view) looks it up. d(html) injects the measurement
 * script tag into ad HTML, while non-WebView sessions embed the script text that fetchOmsdkScript
 * downloads into a static field. Each session forwards playback and impression events by posting
 * them through SCSUtil.h(), and its d() drops it from the map.
 */
package com.smartadserver.android.library.util;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.smartadserver.android.coresdk.util.SCSFileUtil;
import com.smartadserver.android.coresdk.util.SCSUtil;
import com.smartadserver.android.coresdk.util.logging.SCSLog;
import com.smartadserver.android.library.components.remotelogger.SASRemoteLoggerManager;
import com.smartadserver.android.library.components.remotelogger.node.SASLogOpenMeasurementNode;

import g.f.a.a.d.d.b;
import g.f.a.a.d.d.c_2;
import g.f.a.a.d.d.d_2;
import g.f.a.a.d.d.i_2;
import g.f.a.a.d.d.j_2;
import g.f.a.a.d.d.k_2;
import g.f.a.a.d.d.n.a;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Utility class that simplifies the Open Measurement SDK setup.
 * <p>
 * To understand the underlying concepts, please refer to the Open Measurement SDK documentation.
 */
public class SASOpenMeasurementManagerImpl extends SASOpenMeasurementManager {

    /**
     * TAG for log identification
     */
    private static final String TAG = "SASOpenMeasurementManagerImpl";

    /**
     * Receives remote log entries for the verification picked at random in e, on session start and
     * on failure.
     */
    private SASRemoteLoggerManager remoteLoggerManager = new SASRemoteLoggerManager();

    /**
     * Stays null until the posted activation in c succeeds; each AdViewSessionImpl is built with
     * whatever value it holds at that moment.
     */
    private j_2 partner = null;
    private boolean activated = false;
    HashMap<View, AdViewSessionImpl> sessions = new HashMap<>();

    /**
     * Static, so a downloaded script is reused by every instance; while it is null, each
     * fetchOmsdkScript call starts another download.
     */
    private static String omsdkScript;
    /**
     * The method and the download both lock this instance, so a background download can store its
     * result only after the call has returned. On the main thread the download runs on a new
     * thread and the current value, null on the first call, is returned at once; elsewhere it runs
     * inline and its result is returned.
     */
    private synchronized String fetchOmsdkScript() {
        if (omsdkScript==null) {
            Runnable omsdkScriptRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        URL omsdkJsUrl = new URL("https://ns.sascdn.com/js/omsdk/1.3.1/omsdk-v1.js");
                        synchronized (SASOpenMeasurementManagerImpl.this) {
                            omsdkScript = SCSFileUtil.b(omsdkJsUrl);
                        }
                    } catch (MalformedURLException e) {
                    }
                }
            };
            if(isMainThread()){
                new Thread(omsdkScriptRunnable).start();
            }else {
                omsdkScriptRunnable.run();
            }
        }
        return omsdkScript;
    }

    /**
     * A thread without a Looper gets null from myLooper and counts as not main.
     */
    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Returns the session e created for this view, or null if none exists or AdViewSessionImpl.d
     * has removed it.
     */
    @Override
    public AdViewSession b(View view) {
        return sessions.get(view);
    }

    @Override
    public void c(final Context context) {
        // Activation runs later through SCSUtil.h(), so activated is still false when c returns,
        // and any e call before the post runs returns null.
        SCSUtil.h().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // If this throws IllegalArgumentException, activated and partner keep their
                    // previous values and the message is only logged.
                    activated = g.f.a.a.d.a.a(g.f.a.a.d.a.b(), context);
                    if (activated) {
                        partner = j_2.a("Smartadserver", SASLibraryInfo.c().d());
                    }
                } catch (IllegalArgumentException e) {
                    SCSLog.a().c(TAG, "Can not activate Open Measurement SDK : "+e.getMessage());
                }
            }
        });
    }

    @Override
    public String d(String htmlContent) {
        // The tag is added only when the script URL is absent; String.replace inserts it before
        // every "</head>", and HTML without "</head>" comes back unchanged.
        if (!htmlContent.contains("https://ns.sascdn.com/js/omsdk/1.3.1/omsdk-v1.js")) {
            return htmlContent.replace("</head>", "<script src=\"https://ns.sascdn.com/js/omsdk/1.3.1/omsdk-v1.js\"></script>"+"</head>");
        }
        return htmlContent;
    }

    @Override
    public AdViewSession e(final View view, final List<HashMap<String, String>> verifications) {
        if (!activated) {
            return null;
        }
        // Starts the script download early; the result is ignored here because the constructor
        // calls fetchOmsdkScript again.
        fetchOmsdkScript();

        // An existing session for the view is returned unchanged and the new verifications are
        // ignored.
        if (b(view) == null) {
            final Runnable startSessionRunnable = new Runnable() {
                @Override
                public void run() {
                    final HashMap<String, String> selectedVerification;
                    if (verifications != null && verifications.size()>0) {
                        // Math.random() is in [0,1), so with 3 entries the index is 0, 1 or 2. The
                        // pick feeds only remote logging; the session receives the whole list.
                        selectedVerification = verifications.get((int) (Math.random() * verifications.size()));
                    } else {
                        selectedVerification = null;
                    }
                    try {
                        // If the constructor throws, no map entry is made, so the final b(view) in
                        // e returns null and a later e call retries.
                        AdViewSessionImpl session = new AdViewSessionImpl(partner, view, verifications);
                        sessions.put(view, session);
                        SCSLog.a().c(TAG, "Start session for Open Measurement SDK");
                        if (selectedVerification!=null) {
                            remoteLoggerManager.q(selectedVerification.get("vendor"), selectedVerification.get("javascriptResourceUrl"), SASLogOpenMeasurementNode.ImplementationType.NATIVE);
                        }
                    } catch (IllegalArgumentException e) {
                        SCSLog.a().c(TAG, "Can start session for Open Measurement SDK : "+e.getMessage());
                        SASLogOpenMeasurementNode.ImplementationType implType = view instanceof WebView ? SASLogOpenMeasurementNode.ImplementationType.WEBVIEW : SASLogOpenMeasurementNode.ImplementationType.NATIVE;
                        if (selectedVerification != null) {
                            remoteLoggerManager.p(e,selectedVerification.get("vendor"),selectedVerification.get("javascriptResourceUrl"),implType);
                        } else {
                            remoteLoggerManager.p(e,null,null,implType);
                        }
                    }
                    // Inside the anonymous Runnable, this is startSessionRunnable itself, the
                    // monitor the caller waits on; when run inline nobody waits and the notify
                    // does nothing.
                    synchronized (this){
                        this.notify();
                    }
                }
            };
            if (isMainThread()) {
                startSessionRunnable.run();
            } else {
                // The lock is held while posting and wait() releases it only once waiting, so the
                // runnable's notify cannot fire before the caller waits. If interrupted, the
                // caller stops waiting and may get null from b(view).
                synchronized (startSessionRunnable) {
                    SCSUtil.h().post(startSessionRunnable);
                    try {
                        startSessionRunnable.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return b(view);
    }

    /**
     * Built inside e's runnable; the constructor does all setup and throws
     * IllegalArgumentException for e to catch, and adEvents is set only for non-WebView views.
     */
    private class AdViewSessionImpl implements SASOpenMeasurementManager.AdViewSession {
        View view;
        List<k_2> verificationScripts;
        c_2 sessionConfiguration;
        d_2 sessionContext;
        g.f.a.a.d.d.n.d_2 adEvents;
        b adSession;

        public AdViewSessionImpl(j_2 partner, View view, List<HashMap<String, String>> verifications) throws IllegalArgumentException {
            this.view = view;

            verificationScripts = new ArrayList<>();
            // Each entry is converted on its own; any exception, such as a malformed
            // javascriptResourceUrl, skips just that entry.
            if (verifications != null && verifications.size() > 0) {
                for (HashMap<String, String> verification : verifications) {
                    try {
                        k_2 verificationScript;
                        String parameters = verification.get("verificationParameters");
                        String vendorKey = verification.get("vendor");

                        URL url = new URL(verification.get("javascriptResourceUrl"));

                        // An empty vendor selects k_2.c(url); otherwise non-empty
                        // verificationParameters select k_2.a and empty ones k_2.b, and a null
                        // vendor also takes these two branches.
                        if (vendorKey != null && vendorKey.length() == 0) {
                            verificationScript = k_2.c(url);
                        } else if (parameters.length() > 0) {
                            verificationScript = k_2.a(vendorKey, url, parameters);
                        } else {
                            verificationScript = k_2.b(vendorKey, url);
                        }
                        verificationScripts.add(verificationScript);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // WebView views pass the view itself, so verificationScripts and the downloaded script
            // go unused here and adEvents stays null.
            if (view instanceof WebView) {
                sessionContext = d_2.a(partner, (WebView) view, "");
                sessionConfiguration = c_2.a(i_2.NATIVE, null, false);
                adSession = b.b(sessionConfiguration, sessionContext);
            } else {
                // When this runs on the main thread, fetchOmsdkScript returns what is already
                // stored, null until an earlier download has finished.
                sessionContext = d_2.b(partner, fetchOmsdkScript(), verificationScripts, "");
                sessionConfiguration = c_2.a(i_2.NATIVE, i_2.NATIVE, false);

                adSession = b.b(sessionConfiguration, sessionContext);
                adEvents = g.f.a.a.d.d.n.d_2.b(adSession);
            }
            adSession.d(view);
            adSession.e();
        }


        /**
         * Runs synchronously on the calling thread, unlike the other event methods, and only logs
         * IllegalArgumentException or IllegalStateException.
         */
        @Override
        public void a(final View friendly) {
            try {
                adSession.a(friendly);
            } catch (IllegalArgumentException | IllegalStateException e) {
                SCSLog.a().c(TAG, "Can not add Open Measurement SDK friendly obstruction: " + e.getMessage());
            }
        }

        /**
         * Like the adEvents forwarders below, this posts the call through SCSUtil.h() and returns
         * at once; an IllegalStateException is printed, not rethrown.
         */
        @Override
        public void b() {
            SCSUtil.h().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        adEvents.i();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void c(final float x, final float y) {
            SCSUtil.h().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        adEvents.j(x, y);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * The map entry goes at once, so b(view) returns null and the next e call for this view
         * builds a new session, while adSession.c() and clearing adSession run later in the posted
         * runnable; the caller then sleeps 100 ms.
         */
        @Override
        public void d() {
            sessions.remove(view);
            if (adSession != null) {
                SCSUtil.h().post(new Runnable() {
                    @Override
                    public void run() {
                        adSession.c();
                        adSession = null;
                    }
                });
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Skipped for WebView sessions, whose adEvents is never set; true maps to a.FULLSCREEN,
         * false to a.NORMAL.
         */
        @Override
        public void e(final boolean fullscreen) {
            if (adEvents != null) {
                SCSUtil.h().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            a playerState = fullscreen ? a.FULLSCREEN : a.NORMAL;
                            adEvents.g(playerState);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        /**
         * The properties use the given duration and skippability with g.f.a.a.d.d.n.b.STANDALONE;
         * IllegalArgumentException and IllegalStateException are both logged.
         */
        @Override
        public void f(final float duration, final boolean isSkippable) {
			SCSUtil.h().post(new Runnable() {
				@Override
				public void run() {
					try {
						g.f.a.a.d.d.n.c_2 videoEventProperties = g.f.a.a.d.d.n.c_2.b(duration, isSkippable, g.f.a.a.d.d.n.b.STANDALONE);
						adEvents.d(videoEventProperties);

						SCSLog.a().c(TAG, "trigger onVideoAdLoaded for Open Measurement SDK");

					} catch (IllegalArgumentException | IllegalStateException e) {
						SCSLog.a().c(TAG, "Can not notify Open Measurement SDK of impression: "+e.getMessage());
					}
				}
			});
        }

        @Override
        public void g() {
            SCSUtil.h().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        adEvents.f();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void h() {
            SCSUtil.h().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        adEvents.k();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void i() {
            SCSUtil.h().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        adEvents.e();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void j(final float volume) {
            SCSUtil.h().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        adEvents.l(volume);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void k() {
            SCSUtil.h().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        adEvents.h();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void l() {
            SCSUtil.h().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        adEvents.c();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Works from adSession rather than adEvents, so unlike the other event methods it also
         * applies to WebView sessions.
         */
        @Override
        public void m() {
            SCSUtil.h().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        g.f.a.a.d.d.a impressionEvent= g.f.a.a.d.d.a.a(adSession);
                        impressionEvent.b();
                        SCSLog.a().c(TAG, "trigger impression for Open Measurement SDK");
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        SCSLog.a().c(TAG, "Can not notify Open Measurement SDK of impression: "+e.getMessage());
                    }
                }
            });
        }

        @Override
        public void onVideoComplete() {
            SCSUtil.h().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        adEvents.a();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
