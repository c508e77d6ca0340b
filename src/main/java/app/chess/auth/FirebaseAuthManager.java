/*
 * Runs Google sign-in through Firebase and keeps the signed-in user's profile and stats in step
 * between Firestore and local preferences. The constructor creates the FirebaseAuth, Firestore and
 * Realtime Database handles, and getAuth registers onAuthStateChanged as soon as the auth handle
 * exists. Sign-in starts in signIn or startOneTapSignIn, comes back through onActivityResult and
 * reaches firebaseAuthWithGoogle. Each signed-in callback then runs migrateData, whose Firestore
 * reads continue in onUserNameRead, onUserStatsRead and fetchUserCoin and end in the two save
 * methods. localStore must be assigned before any of this runs.
 */
package app.chess.auth;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.settings.ChessPrefs;
import app.settings.JsonUtil;
import app.util.ScreenScale;
import app.wiring.Preconditions;

import com.dorvolio.online.models.MyUser;
import com.dorvolio.online.models.UserCoin;
import com.dorvolio.online.models.UserStats;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.SignInResultHelper;
import com.google.android.gms.internal.firebase_auth_api.MergedStaticHelpers;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.auth.internal.FirebaseUserImpl;
import com.google.firebase.auth.AuthStateListenerRunnable;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirestoreMultiDbComponent;
import com.google.firebase.firestore.SetOptions;

import java.util.List;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.auth_api.SignInClientImpl;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.FirebaseDatabaseComponent;
import com.google.firebase.database.core.utilities.ParsedUrl;

public class FirebaseAuthManager {
    /**
     * Set to the most recently constructed manager, as the constructor's last step; null before
     * any manager exists.
     */
    public static FirebaseAuthManager instance = null;
    /**
     * Read by migrateData, addCoins and onUserCoinFetched and written by both save methods, none
     * of which assigns it, so it must be set from outside first.
     */
    public ChessPrefs localStore;
    public FirebaseAuth auth;
    public FirebaseFirestore firestore;
    public FirebaseDatabase database;

    /**
     * getAuth adds this to the auth handle only when it creates that handle, so it is registered
     * once per manager.
     */
    public FirebaseAuth.AuthStateListener listener = this::onAuthStateChanged;

    public GoogleSignInClient googleSignInClient;
    public SignInClient oneTapClient;
    /**
     * startOneTapSignIn tries signInRequest first; signUpRequest is used only after that first
     * request fails.
     */
    public BeginSignInRequest signInRequest;
    public BeginSignInRequest signUpRequest;

    /**
     * onAuthStateChanged calls h on it with the signed-in user, or with null when there is none.
     */
    public MutableLiveData<FirebaseUser> userLiveData = new MutableLiveData<>();

    /**
     * saveUserNameLocally calls h on it with each non-null profile it stores.
     */
    public MutableLiveData<MyUser> myUserLiveData = new MutableLiveData<>();

    /**
     * saveUserStatsLocally calls h on it with each non-null UserStats it stores.
     */
    public MutableLiveData<UserStats> userStatsLiveData = new MutableLiveData<>();

    /**
     * Adds num to tc of the stored stats, writes them to the "US" document keyed by q.p of the
     * current user, then saves them locally; for example tc 500 and num 250 give 750. Nothing
     * happens when no user is signed in, and a negative num lowers tc.
     */
    public void addCoins(int num) {
        if (isLoggedIn()) {
            UserStats userStats = localStore.getUserStats();
            int tc = userStats.getTc();
            tc = tc + num;
            userStats.setTc(tc);

            FirebaseUserImpl fuser = (FirebaseUserImpl)getAuth().currentUser;
            final String userId = fuser.q.p;

            // MERGE_ALL_FIELDS leaves document fields that UserStats does not carry as they are.
            getFirestore().a("US")
                    .a(userId)
                    .set(userStats, SetOptions.MERGE_ALL_FIELDS);

            saveUserStatsLocally(userStats);
        }
    }

    /**
     * Wraps the token in a GoogleAuthCredential with no second token and passes it to the auth
     * handle's d. Its completion goes only to onSignInComplete, which just logs, so setting up the
     * user's data is left to onAuthStateChanged.
     */
    public final void firebaseAuthWithGoogle(String accessToken) {
        Log.i("FirebaseSignIN", "firebaseAuthWithGoogle started");
        GoogleAuthCredential credential = null;
        credential = new GoogleAuthCredential(accessToken, null);

        Log.i("FirebaseSignIN", "signInWithCredential started");

        getAuth().d(credential)
                .addOnCompleteListener(this::onSignInComplete);
    }

    /**
     * On first call it creates the handle, adds listener to its d list and posts an
     * AuthStateListenerRunnable for auth and listener on the main-thread handler; later calls
     * return the cached handle without registering again.
     */
    public FirebaseAuth getAuth() {
        if (auth == null) {
            auth = FirebaseAuth.getInstance();
            auth.d.add(listener);
            auth.mainThreadExecutor.handler.post(new   AuthStateListenerRunnable(auth, listener));
        }
        return auth;
    }

    public FirebaseDatabase getDatabase() {
        if (database == null) {
            FirebaseApp application = FirebaseApp.getInstance();
            application.b();
            String databaseUrl = application.c.c;
            if (databaseUrl == null) {
                application.b();
                if (application.c.g == null) {
                    throw new DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("https://");
                    application.b();
                    sb.append(application.c.g);
                    sb.append("-default-rtdb.firebaseio.com");
                    databaseUrl = sb.toString();
                }
            }
            FirebaseDatabase newDatabase;
            synchronized (FirebaseDatabase.class) {
                // A c.c that is set but empty is not replaced by the built URL above and is
                // rejected here.
                if (TextUtils.isEmpty(databaseUrl)) {
                    throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
                }
                Preconditions.checkNotNullMessage(application, "Provided FirebaseApp must not be null.");
                application.b();
                FirebaseDatabaseComponent component = application.componentRuntime.get(FirebaseDatabaseComponent.class);
                Preconditions.checkNotNullMessage(component, "Firebase Database component is not present.");
                ParsedUrl parsedUrl = Utilities.parseUrl(databaseUrl);
                // the URL must point to the database root
                if (!parsedUrl.b.isEmpty()) {
                    // The exception message reports a non-empty parsedUrl.b as a path.
                    throw new DatabaseException("Specified Database URL '" + databaseUrl
                            + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                            + parsedUrl.b.toString());
                }
                newDatabase = component.a(parsedUrl.a);
            }
            database = newDatabase;
        }

        return database;
    }

    /**
     * Looks up "(default)" in _component.a and creates and stores it there only when absent, under
     * a lock on the component, so concurrent callers get one shared instance; this manager also
     * caches it.
     */
    public FirebaseFirestore getFirestore() {
        if (firestore == null) {
            FirebaseApp app = FirebaseApp.getInstance();
            FirebaseFirestore firestore;
            MergedStaticHelpers.checkNotNull(app, "Provided FirebaseApp must not be null.");
            app.b();
            FirestoreMultiDbComponent _component = (FirestoreMultiDbComponent) app.componentRuntime.get(FirestoreMultiDbComponent.class);
            MergedStaticHelpers.checkNotNull(_component, "Firestore component is not present.");
            synchronized (_component) {
                firestore = (FirebaseFirestore) _component.a.get("(default)");
                if (firestore == null) {
                    firestore = FirebaseFirestore.e(_component.c, _component.b, _component.d, _component.e_4, "(default)", _component, _component.f);
                    _component.a.put("(default)", firestore);
                }
            }


            // The local firestore declared above lives only in this block, so the return below
            // reads the field just set.
            this.firestore = firestore;
        }
        return firestore;
    }

    /**
     * getAuth runs first, so listener is registered before the Firestore and Database handles
     * exist; instance is assigned last.
     */
    public FirebaseAuthManager() {
        this.userLiveData = new MutableLiveData<FirebaseUser>();

        getAuth();

        getFirestore();

        getDatabase();

        instance = this;

    }

    /**
     * Reads the "UC" document keyed by q.p. In this class it is called only from onUserStatsRead,
     * when the stored tc is -1.
     */
    public final void fetchUserCoin(FirebaseUser fbUser) {
        Task<DocumentSnapshot> task = getFirestore().a("UC")
                .a(((FirebaseUserImpl)fbUser).q.p)
                .d();

        OnSuccessListener<DocumentSnapshot> onSuccess = result -> onUserCoinFetched(fbUser, result);

        TaskImpl<DocumentSnapshot> d2 = (TaskImpl) task;
        // Both callbacks run on the MAIN_THREAD executor; a failure is only logged.
        d2.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccess);

        OnFailureListener onFailure = e -> Log.d("FirebaseSignIN", "getUserCoin.onFailure: Exception:" + e.getMessage());
        d2.addOnFailureListener(TaskExecutors.MAIN_THREAD, onFailure);
    }

    /**
     * Also creates the auth handle, and registers listener, if this is the first call.
     */
    public boolean isLoggedIn() {

        FirebaseUser user = getAuth().currentUser;
        return user != null ? true : false;
    }

    /**
     * When result.a() is true and g yields a UserCoin, copies its tc and d over the stored stats,
     * writes them to "US" with a merge and saves them locally. Otherwise nothing is written, the
     * "US" document keeps tc -1, and the next onUserStatsRead fetches again.
     */
    public void onUserCoinFetched(FirebaseUser fbUser, DocumentSnapshot result) {
        Log.d("FirebaseSignIN", "getUserCoin.onSuccess: ");
        if (result.a()) {

            Log.d("FirebaseSignIN", "getUserCoin.onSuccess: doc has:" + result.toString());
            UserCoin userCoin = result.g(UserCoin.class);

            if (userCoin != null) {
                UserStats userStats = localStore.getUserStats();
                userStats.setTc(userCoin.getTc());
                userStats.setD(userCoin.getD());

                FirebaseUserImpl fuser = (FirebaseUserImpl)fbUser;
                final String userId = fuser.q.p;

                getFirestore().a("US")
                        .a(userId)
                        .set(userStats, SetOptions.MERGE_ALL_FIELDS);

                saveUserStatsLocally(userStats);
            }
        }
    }

    /**
     * With a user, it publishes the user and runs migrateData, so the Firestore reads repeat on
     * each signed-in callback; without one it publishes null and leaves the local profile and
     * stats as they were.
     */
    public void onAuthStateChanged(FirebaseAuth fbAuth) {
        FirebaseUser fbUser = fbAuth.currentUser;

        if ( fbUser != null) {

            Log.i("FirebaseSignIN", "AuthStateListener::loggedIn");

            userLiveData.h(fbUser);

            migrateData(fbUser);
        }
        else {
            Log.i("FirebaseSignIN", "AuthStateListener::loggedOut");

            userLiveData.h(null);
        }

    }

    /**
     * Completion handler for the "AU" read in migrateData; appUser is the profile built from the
     * account there.
     */
    public void onUserNameRead(FirebaseUser fbUser, MyUser appUser, Task<DocumentSnapshot> task) {
        if(task.isSuccessful()) {

            // if user already saved his/her name then get it again
            DocumentSnapshot documentSnapshot = task.getResult();
            if(documentSnapshot.a()) {
                Log.d("FirebaseSignIN", "readUserName: fetched user name data success");

                MyUser oldAppUser = documentSnapshot.g(MyUser.class);

                saveUserNameLocally(oldAppUser);
            }
            // otherwise user name is saved on firestore for first time
            else {
                Log.d("FirebaseSignIN", "readUserName: user name data saved successfully");

                // Written to the "AU" document keyed by q.p and stored locally straight away,
                // without waiting for the write to finish.
                getFirestore().a("AU")
                        .a(((FirebaseUserImpl)fbUser).q.p)
                        .g(appUser);

                saveUserNameLocally(appUser);
            }
        }
        else {
            // A failed read leaves the local profile unchanged.
            Log.d("FirebaseSignIN", "readUserName.onComplete: task unsuccessful:" + task.i().getMessage());
        }
    }

    /**
     * Completion handler for the "US" read in migrateData.
     */
    public void onUserStatsRead(FirebaseUser fbUser, Task<DocumentSnapshot> task) {
        if(task.isSuccessful()) {

            DocumentSnapshot documentSnapshot = task.getResult();
            if(documentSnapshot.a()) {
                Log.d("FirebaseSignIN", "readUserStats: fetched user stats data success from firestore");

                UserStats oldUserStats = documentSnapshot.g(UserStats.class);

                // Saved before the -1 check, so local stats are set even while the coin fetch is
                // pending; onUserCoinFetched later overwrites tc and d.
                saveUserStatsLocally(oldUserStats);

                if (oldUserStats.getTc() == -1) {
                    // old app user: migrate the coin data
                    fetchUserCoin(fbUser);
                }
            }
            else {
                // new app users get default userstats, tc=10000
                UserStats userStats = new UserStats();
                userStats.setTc(10000);

                FirebaseUserImpl fuser = (FirebaseUserImpl)fbUser;

                // The new-user path is the only one here that writes to "US"; an existing document
                // is only read, unless the coin fetch later writes it.
                getFirestore().a("US")
                        .a(fuser.q.p)
                        .set(userStats, SetOptions.MERGE_ALL_FIELDS);

                saveUserStatsLocally(userStats);
            }
        }
        else {
            Log.d("FirebaseSignIN", "readUserStats.onComplete: task unsuccess:" + task.i().getMessage());
        }
    }

    /**
     * Only logs; a successful result that carries a user leads to no action in this method.
     */
    public void onSignInComplete(Task<AuthResult> task) {
        String logStr;

        if (task.isSuccessful()) {
            AuthResult authResultImpl = task.getResult();
            if (authResultImpl != null) {
                FirebaseUser firebaseUser = authResultImpl.getUser();

                if (firebaseUser == null) {
                    Log.i("FirebaseSignIN", "onAuthenticationWithFirestore->user Is null");
                }
            }
            else {
                logStr = "signInWithCredential->onCompletion,result is null";
                Log.i("FirebaseSignIN", logStr);
            }
        }
        else {
            logStr = "signInWithCredential->onCompletion,task unsuccessful::" + task.i();
            Log.i("FirebaseSignIN", logStr);
        }
    }

    /**
     * Builds the profile for fbUser: name from q.r, photo from k(), each falling back to the first
     * provider entry that has one. For example q.r null with provider names null then "Player"
     * gives "Player"; if none is found, the name defaults below.
     */
    public void migrateData(FirebaseUser fbUser) {
        if (fbUser == null) {
            Log.i("FirebaseSignIN", "migrateData: user null");
            return;
        }
        
        // Used only for the comparison that decides whether the "AU" read is made.
        MyUser oldAppUser = localStore.getMyUser();

        String userName = ((FirebaseUserImpl)fbUser).q.r;
        Uri photoUri = fbUser.k();

        for (UserInfo info : (List<UserInfo>) ((FirebaseUserImpl)fbUser).providerData) {
            if(userName == null && info.getDisplayName() != null) {
                userName = info.getDisplayName();
            }
            if(photoUri == null && info.k() != null) {
                photoUri = info.k();
            }
        }

        if (userName == null || userName.isEmpty()) {
            // in case no name found
            userName = "Default Name";
        }

        MyUser appUser =  new MyUser();
        appUser.setE(((FirebaseUserImpl)fbUser).q.email);
        appUser.setC(JsonUtil.getCountryCode());
        appUser.setN(userName);
        // String.valueOf turns a missing photo into the text "null" rather than a null field.
        appUser.setP(String.valueOf(photoUri));

        // fetch the name from firestore only if the locally stored user differs
        if(oldAppUser.getE().equals(appUser.getE()) && oldAppUser.getN().equals(appUser.getN())) {
            // same user already stored locally, no need to fetch the name
            Log.d("FirebaseSignIN", "readUserName: already have same user");
        }
        else {
            // Read only when the stored email or name differs from the built profile; the result
            // goes to onUserNameRead.
            getFirestore().a("AU")
                    .a(((FirebaseUserImpl)fbUser).q.p)
                    .d()   // fetch user name
                    .addOnCompleteListener(result -> onUserNameRead(fbUser, appUser, result));
        }

        // The "US" read runs on every call, whatever the comparison above gave.
        getFirestore().a("US")
                .a(((FirebaseUserImpl)fbUser).q.p)
                .d() // fetch userstats
                .addOnCompleteListener(result -> onUserStatsRead(fbUser, result));
    }

    /**
     * Handles the two request codes this class launches: 9001 from signIn, and 2 from
     * startOneTapSignIn and OneTapSignUpSuccessListener; any other code is ignored. Both branches
     * end in firebaseAuthWithGoogle once a token is found.
     */
    public void onActivityResult(int requestCode, Intent data) {

        Task<GoogleSignInAccount> task;
        GoogleSignInAccount account;

        int REQ_ONE_TAP = 2;
        int RC_SIGN_IN = 9001;

        String logStr;
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = SignInResultHelper.getSignInResultFromIntent(data);
            GoogleSignInAccount googleAccount = result.q;
            // Success needs result.p.n1() and a non-null account; otherwise
            // ScreenScale.toApiException turns result.p into the exception that getResult rethrows
            // below.
            if (result.p.n1() && googleAccount != null) {
                // Wrapping the result in a completed task means getResult either returns the account or
                // throws ApiException.
                task = MergedStaticHelpers.forResult(googleAccount);
            }
            else {
                task = MergedStaticHelpers.forException(ScreenScale.toApiException(result.p));
            }

            try {
                account = task.getResult(ApiException.class);

                // firebase login started
                logStr = "onActivityResult->firebaseAuthWithGoogle:" + account.q;
                Log.i("FirebaseSignIN", logStr);

                // account.r is what is passed as the token.
                firebaseAuthWithGoogle(account.r);
            }
            catch (ApiException e) {
                // e.p.q is the same value the one-tap branch switches on; here it is only logged.
                int msgID = e.p.q;
                e.printStackTrace();
                logStr = "onActivityResult->ApiException:" + e.getMessage() + " msg:" + msgID;
                Log.i("FirebaseSignIN", logStr);
            }
        }
        else if (requestCode == REQ_ONE_TAP) {
            try {
                // A failed credential read throws ApiException and goes to the catch; a null token
                // is logged and then skipped.
                String idToken = ((SignInClientImpl) oneTapClient).getSignInCredentialFromIntent(data).googleIdToken;

                // firebase id-token credential login started
                Log.i("FirebaseSignIN", "onActivityResult->onetapsignIN:" + (idToken != null ? "token received" : "null"));

                if (idToken != null) {
                    firebaseAuthWithGoogle(idToken);
                }
            }
            catch (ApiException e) {
                e.printStackTrace();

                logStr = "onActivityResult->REQ_ONE_TAP->ApiException::" + e.getMessage();
                Log.i("FirebaseSignIN", logStr);

                // The code only picks the log text; nothing is retried.
                switch (e.p.q) {
                    case 16: // canceled
                        logStr = "One-tap dialog was closed.";
                        Log.i("FirebaseSignIN", logStr);
                        break;

                    case 7: // network error
                        logStr = "One-tap encountered a network error.";
                        Log.i("FirebaseSignIN", logStr);
                        break;

                    default:
                        logStr = "Couldn't get credential from result." + e.getLocalizedMessage();
                        Log.i("FirebaseSignIN", logStr);
                        break;
                }
            }
        }
    }

    /**
     * A null value is reported through FirebaseCrashlytics and ignored, so the stored stats and live data
     * keep their previous value.
     */
    public void saveUserStatsLocally(UserStats value) {
        if (value == null) {
            Log.d("FirebaseSignIN", "setLudoStatsLocally: value is null");
            FirebaseCrashlytics.getInstance().log("FirebaseSignIN .setLudoStatsLocally value is null");
            return;
        }

        // apply() queues the preference write instead of blocking, and the live data is updated
        // right after.
        String json = JsonUtil.toJson(value);
        localStore.prefs.edit().putString("userstatschesshjdd", json).apply();

        userStatsLiveData.h(value);
    }

    /**
     * Same flow as saveUserStatsLocally: null is logged to Crashlytics and ignored; otherwise the
     * JSON goes to its own preference key and myUserLiveData gets the value.
     */
    public final void saveUserNameLocally(MyUser appUser) {
        if(appUser == null) {
            Log.d("FirebaseSignIN", "setUserNameLocally: value is null");
            FirebaseCrashlytics.getInstance().log("FirebaseSignIN.setUserNameLocally value is null");
            return;
        }

        String str = JsonUtil.toJson(appUser);
        localStore.prefs.edit().putString("myusergsonkey", str).apply();

        myUserLiveData.h(appUser);
    }

    /**
     * Starts the Google sign-in UI; its result comes back to onActivityResult as request 9001.
     */
    public void signIn(Activity activity) {
        activity.startActivityForResult(googleSignInClient.getSignInIntent(), 9001);
    }

    /**
     * Begins One Tap with signInRequest. On success the UI is launched with request code 2, so its
     * result reaches the REQ_ONE_TAP branch of onActivityResult. On failure the same client
     * retries with signUpRequest, handled by OneTapSignUpSuccessListener and
     * SignUpOneTapFailureListener. All listeners run on MAIN_THREAD.
     */
    public void startOneTapSignIn(final Activity activity) {
        SignInClient client = oneTapClient;
        BeginSignInRequest request = signInRequest;
        Task<BeginSignInResult> task
                = ((SignInClientImpl)client).beginSignIn(request);

        OnSuccessListener<BeginSignInResult> onSuccess = new OnSuccessListener<BeginSignInResult>() {

            @Override
            public void onSuccess( BeginSignInResult result) {
                try {
                    // A failed launch is only logged; the sign-up fallback is not tried for it.
                    activity.startIntentSenderForResult(result.p.getIntentSender(), 2, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    Log.i("FirebaseSignIN", "Couldn't start One Tap UI: " + e.getLocalizedMessage());
                }
            }
        };

        TaskImpl<BeginSignInResult> d2 = (TaskImpl) task;
        d2.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccess);

        OnFailureListener onFailure = new OnFailureListener() {
            @Override
            public void onFailure( Exception error) {
                // sign-in failed: fall back to the One Tap sign-up flow
                Log.i("FirebaseSignIN", "failure One Tap UI: " + error.getLocalizedMessage());

                FirebaseAuthManager au = FirebaseAuthManager.this;
                SignInClient client = au.oneTapClient;
                BeginSignInRequest signUpRequest = au.signUpRequest;

                // If this second request fails too, it is only logged and the One Tap attempt
                // ends.
                Task<BeginSignInResult> task = ((SignInClientImpl) client).beginSignIn(signUpRequest);

                OnSuccessListener<BeginSignInResult> onSuccess = new OneTapSignUpSuccessListener(au, activity);
                TaskImpl<BeginSignInResult> task2 = (TaskImpl<BeginSignInResult>) task;
                task2.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccess);

                SignUpOneTapFailureListener onFailure = new SignUpOneTapFailureListener(au);

                task2.addOnFailureListener(TaskExecutors.MAIN_THREAD, onFailure);
            }
        };

        d2.addOnFailureListener(TaskExecutors.MAIN_THREAD, onFailure);
    }

}
