/*
 * Holds argument, state and thread checks alongside the dependency graph the wiring classes use.
 * ApplicationComponentBuilder creates ApplicationComponentImpl, which keeps one lazily made
 * ChessPrefs, FirebaseAuthManager and ServerTimeSyncer. Its retainedComponentBuilder leads to
 * ActivityRetainedComponentImpl, whose activityComponentBuilder yields ActivityComponentImpl; once
 * activity(...) is set, that builder creates ActivityInjectorImpl. The injector copies the
 * application's single instances into MenuActivity and GameActivity fields, so every activity
 * injected from one application component shares the same objects. Calls follow that order:
 * application builder, retained builder, activity builder with an activity set, then build.
 */
package app.wiring;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorvolio.multiplayer.MenuActivity;
import com.dorvolio.multiplayer.MyApplication;

import app.chess.auth.FirebaseAuthManager;
import app.settings.ChessPrefs;
import app.settings.ServerTimeSyncer;

import chess.GameActivity;

import com.google.android.gms.internal.firebase_auth_api.MergedStaticHelpers;
import com.google.android.gms.internal.games_v2.PlayGamesSdkImpl;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class Preconditions {

    /**
     * Entry point used by InjectableApplication's supplier; the returned builder needs
     * setContextModule before build.
     */
    public static ApplicationComponentBuilder builder() {
        return new ApplicationComponentBuilder();
    }

    public static void checkArgument(boolean expression) {
        if (!expression) { throw new IllegalArgumentException(); }
    }
    /**
     * String.valueOf turns a null message into the text "null" rather than failing.
     */
    public static void checkArgumentMessage(boolean expression, Object errorMessage) {
        if (!expression) { throw new IllegalArgumentException(String.valueOf(errorMessage)); }
    }

    /**
     * TextUtils.isEmpty is true for both null and zero-length strings, so either one throws; a
     * string of spaces passes.
     */
    @EnsuresNonNull("#1") public static String checkNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }
    @EnsuresNonNull("#1") public static String checkNotEmptyMessage(String string, Object errorMessage) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return string;
    }

    @EnsuresNonNull("#1") public static <T> T checkNotNull(T reference) {
        if (reference == null) { throw new NullPointerException("null reference"); }
        return reference;
    }
    @EnsuresNonNull("#1") public static <T> T checkNotNullMessage(T reference, Object errorMessage) {
        if (reference == null) { throw new NullPointerException(String.valueOf(errorMessage)); }
        return reference;
    }

    public static void checkState(boolean expression) {
        if (!expression) { throw new IllegalStateException(); }
    }
    public static void checkStateMessage(boolean expression, Object errorMessage) {
        if (!expression) { throw new IllegalStateException(String.valueOf(errorMessage)); }
    }

    /**
     * Compares the main looper with the calling thread's looper; a thread without a looper gets
     * null from myLooper and so fails this check.
     */
    public static void checkMainThread(String errorMessage) {
        if (Looper.getMainLooper() != Looper.myLooper()) { throw new IllegalStateException(errorMessage); }
    }
    /**
     * A thread without a looper passes, since null never equals the main looper.
     */
    public static void checkNotMainThread(String errorMessage) {
        if (Looper.getMainLooper() == Looper.myLooper()) { throw new IllegalStateException(errorMessage); }
    }

    /**
     * Fails when the caller's looper is not the handler's; the message names both threads and uses
     * "null current looper" when the caller has no looper.
     */
    public static void checkLooper(Handler handler) {
        Looper actualLooper = Looper.myLooper();
        if (actualLooper != handler.getLooper()) {
            String str = "null current looper";
            if (actualLooper != null) { str = actualLooper.getThread().getName(); }
            String message = handler.getLooper().getThread().getName();
            // 36 is the fixed text length: 18 for "Must be called on ", 17 for " thread, but got "
            // and 1 for the final period. For example, threads "main" and "worker" give 4 + 36 + 6
            // = 46 characters, so the builder never has to grow.
            StringBuilder sb = new StringBuilder(String.valueOf(message).length() + 36 + String.valueOf(str).length());
            sb.append("Must be called on ");
            sb.append(message);
            sb.append(" thread, but got ");
            sb.append(str);
            sb.append(".");
            throw new IllegalStateException(sb.toString());
        }
    }

    /**
     * Initializes the Play Games SDK with the given context.
     */
    public static void initContext(Context appContext) {
        PlayGamesSdkImpl.initialize(appContext);
    }

    /**
     * Collects the context module; build checks through MergedStaticHelpers that it was set before
     * creating the component.
     */
    public static final class ApplicationComponentBuilder {
        public ApplicationContextModule contextModule;

        private ApplicationComponentBuilder() { }

        public ApplicationComponentBuilder setContextModule(ApplicationContextModule module) {
            this.contextModule = module;
            return this;
        }

        public ApplicationComponentBase build() {
            MergedStaticHelpers.checkBuilderRequirement(this.contextModule, ApplicationContextModule.class);
            return new ApplicationComponentImpl(this.contextModule);
        }
    }

    /**
     * Application-scoped component: each provider is wrapped by DoubleCheck, so its get() builds
     * the object once and returns the same instance afterwards.
     */
    public static final class ApplicationComponentImpl extends ApplicationComponentBase {
        /**
         * Field initializers run before the constructor body, so selfReference is already this
         * when it is passed to the factories.
         */
        public final ApplicationComponentImpl selfReference = this;
        public Provider<ChessPrefs> contextProvider;
        public final ApplicationContextModule contextModule;
        public Provider<FirebaseAuthManager> dataSourceProvider;
        public Provider<ServerTimeSyncer> repositoryProvider;

        private ApplicationComponentImpl(ApplicationContextModule module) {
            this.contextModule = module;
            // The order of these three assignments is free: factories reach the other providers
            // only inside get(), which runs after all three fields are set.
            this.contextProvider = DoubleCheck.provider(new ProviderFactory<ChessPrefs>(selfReference, 0));
            this.dataSourceProvider = DoubleCheck.provider(new ProviderFactory<FirebaseAuthManager>(selfReference, 1));
            this.repositoryProvider = DoubleCheck.provider(new ProviderFactory<ServerTimeSyncer>(selfReference, 2));
        }

        @Override
        public void injectApplication(MyApplication application) {
            // Only the ChessPrefs instance goes to the application.
            application.adConfig = contextProvider.get();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ServiceComponentBuilder(selfReference);
        }

        /**
         * One class serves all three bindings, chosen by providerId: 0 makes ChessPrefs, 1 makes
         * FirebaseAuthManager and 2 makes ServerTimeSyncer; any other id throws AssertionError.
         */
        public static final class ProviderFactory<T> implements Provider<T> {
            public final ApplicationComponentImpl applicationComponent;
            public final int providerId;

            public ProviderFactory(ApplicationComponentImpl application, int id) {
                this.applicationComponent = application;
                this.providerId = id;
            }

            @Override
            public T get() {
                if (providerId == 0) {
                    // The application context comes from the module that InjectableApplication
                    // built with itself.
                    Context accessorResult = this.applicationComponent.contextModule.applicationContext;
                    if (accessorResult == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return (T) new ChessPrefs(accessorResult);
                }
                if (providerId == 1) {
                    // The manager's localStore is the shared ChessPrefs, so the first request for
                    // id 1 also creates id 0 if it does not exist yet.
                    FirebaseAuthManager result = new FirebaseAuthManager();
                    result.localStore = applicationComponent.contextProvider.get();
                    return (T) result;
                }
                if (providerId == 2) {
                    // Asking for id 2 pulls id 1, which pulls id 0, so the first ServerTimeSyncer
                    // request builds the whole chain once.
                    FirebaseAuthManager dataSourceArg = this.applicationComponent.dataSourceProvider.get();
                    ServerTimeSyncer result2 = new ServerTimeSyncer(dataSourceArg);
                    return (T) result2;
                }
                throw new AssertionError(providerId);
            }
        }
    }

    /**
     * Builder for the retained component; it needs nothing beyond the application component, so
     * build can be called directly.
     */
    public static final class ServiceComponentBuilder implements ActivityRetainedComponentBuilder {
        public final ApplicationComponentImpl applicationComponent;

        private ServiceComponentBuilder(ApplicationComponentImpl application) {
            this.applicationComponent = application;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedComponentImpl(this.applicationComponent);
        }
    }

    /**
     * Retained component holding one lifecycle object and producing activity component builders
     * tied to both parent components.
     */
    public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        public Provider<ActivityRetainedLifecycle> provider;
        public final ApplicationComponentImpl applicationComponent;
        public final ActivityRetainedComponentImpl selfReference = this;

        private ActivityRetainedComponentImpl(ApplicationComponentImpl application) {
            this.applicationComponent = application;
            // DoubleCheck makes getActivityRetainedLifecycle return the same RetainedLifecycleImpl
            // on every call for this component.
            this.provider = DoubleCheck.provider(new RetainedProviderFactory<ActivityRetainedLifecycle>(application, selfReference, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentImpl(this.applicationComponent, this.selfReference);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return this.provider.get();
        }

        /**
         * Ignores its component arguments; id 0 yields a new RetainedLifecycleImpl and any other
         * id throws AssertionError.
         */
        public static final class RetainedProviderFactory<T> implements Provider<T> {
            public final int providerId;

            public RetainedProviderFactory(ApplicationComponentImpl application, ActivityRetainedComponentImpl retained, int id) {
                this.providerId = id;
            }

            @Override
            public T get() {
                if (providerId == 0) {
                    RetainedLifecycleImpl result = new RetainedLifecycleImpl();
                    return (T) result;
                }
                throw new AssertionError(providerId);
            }
        }
    }

    /**
     * Activity injector; it keeps only the application component and ignores the retained
     * component and activity passed in.
     */
    public static final class ActivityInjectorImpl extends ActivityComponentBase {
        public final ApplicationComponentImpl applicationComponent;

        public ActivityInjectorImpl(ApplicationComponentImpl application, ActivityRetainedComponentImpl retained, Activity activity) {
            this.applicationComponent = application;
        }

        @Override
        public void injectActivity(MenuActivity menuActivity) {
            // All three values are the application's single instances, so every injected
            // MenuActivity shares them, and serverTimeSyncer wraps the same FirebaseAuthManager
            // placed in gameServices.
            menuActivity.gameServices = applicationComponent.dataSourceProvider.get();
            menuActivity.preferencesHolder = applicationComponent.contextProvider.get();
            menuActivity.serverTimeSyncer = applicationComponent.repositoryProvider.get();
        }

        /**
         * Sets only the auth manager and preferences; a plain GameActivity gets no
         * ServerTimeSyncer.
         */
        @Override
        public void onActivityReady(GameActivity gameActivity) {
            gameActivity.gameServices = applicationComponent.dataSourceProvider.get();
            gameActivity.preferencesHolder = applicationComponent.contextProvider.get();
        }
    }

    /**
     * Activity component builder: activity must be called first, then build, which checks that the
     * activity was set.
     */
    public static final class ActivityComponentImpl implements ActivityComponentBuilder {
        public Activity activity;
        public final ApplicationComponentImpl applicationComponent;
        public final ActivityRetainedComponentImpl activityComponent;

        private ActivityComponentImpl(ApplicationComponentImpl application, ActivityRetainedComponentImpl retained) {
            this.applicationComponent = application;
            this.activityComponent = retained;
        }

        @Override
        public ActivityComponentImpl activity(Activity activity) {
            // A null activity throws NullPointerException here, before build is reached.
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityInjectorImpl build() {
            MergedStaticHelpers.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityInjectorImpl(this.applicationComponent, this.activityComponent, this.activity);
        }
    }

}
