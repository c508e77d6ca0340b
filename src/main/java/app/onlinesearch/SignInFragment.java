/*
 * Builds the sign-in screen, where only the Google button stays visible after the view is created;
 * the email, password and login views are wired and then hidden. Both click handlers read the
 * static signInListener at click time and do nothing while it is null. A Google click is handed to
 * the listener. A login click builds an email/password request against the FirebaseAuth taken from
 * the listener's auth manager and reports the outcome to an EmailSignInListener.
 */
package app.onlinesearch;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dorvolio.multiplayer.MenuActivity;
import com.dorvolio.multiplayer.R;
import com.google.android.gms.common.SignInButton;
import com.google.firebase.auth.FirebaseAuth;

import app.chess.auth.EmailSignInListener;
import app.chess.auth.FirebaseAuthManager;
import app.wiring.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.AuthApiRequest;
import com.google.android.gms.internal.firebase_auth_api.SignInWithPasswordRequest;
import com.google.android.gms.internal.firebase_auth_api.FirebaseAuthApiClient;
import com.google.firebase.auth.SignInResultCallback;
import com.google.firebase.FirebaseApp;

public class SignInFragment extends Fragment {
    public EditText emailField;
    public EditText passwordField;
    public Button loginButton;
    /**
     * It is static, so every instance shares it and it outlives any one fragment; whatever is
     * assigned here decides where clicks go.
     */
    public static SignInListener signInListener;
    public SignInButton googleSignInButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.signin_options_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        emailField = view.findViewById(R.id.emailEditTextSignIn);
        passwordField = view.findViewById(R.id.passEditTextSingnIn);
        loginButton = view.findViewById(R.id.loginBtnSignIn);

        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String email = emailField.getText().toString();
                String password = passwordField.getText().toString();
                SignInListener listener = signInListener;
                if (listener != null) {
                    // The listener must also be a MenuActivity, otherwise this cast throws
                    // ClassCastException.
                    FirebaseAuthManager authManager = ((MenuActivity) listener).gameServices;
                    Log.i("FirebaseSignIN", "signInWithEmailAndPass email:" + email);
                    FirebaseAuth auth = authManager.getAuth();
                    Preconditions.checkNotEmpty(email);
                    Preconditions.checkNotEmpty(password);
                    // Send the email/password sign-in request and report the result to the auth manager
                    FirebaseAuthApiClient api = auth.authApi;
                    FirebaseApp app = auth.app;
                    // The request carries the email, the password and this auth instance's tenant
                    // id. The app and a SignInResultCallback built on the same auth instance are
                    // passed to the request before it is handed to api.a.
                    String tenantId = auth.i;
                    SignInResultCallback callback = new SignInResultCallback(auth);
                    AuthApiRequest request = new SignInWithPasswordRequest(email, password, tenantId);
                    request.f(app);
                    request.d(callback);
                    // Completion of the returned task goes to an EmailSignInListener that holds
                    // the same auth manager.
                    api.a(request).addOnCompleteListener(new EmailSignInListener(authManager));
                }
            }
        });
        // The login controls are hidden right after they are wired, so the email path stays coded
        // but cannot be reached from this screen unless these views are made visible again.
        loginButton.setVisibility(View.GONE);
        emailField.setVisibility(View.GONE);
        passwordField.setVisibility(View.GONE);
        googleSignInButton = view.findViewById(R.id.gBtnLogin);
        googleSignInButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Log.i("SignInOptionsFragnttest","Google sign in btn clicked");

                SignInListener listener = signInListener;
                if (listener != null) {
                    listener.onGoogleBtnSignCLicked(v);
                }
            }
        });
    }

    /**
     * Implemented by whatever is assigned to signInListener; onGoogleBtnSignCLicked receives the
     * clicked Google button view.
     */
    public interface SignInListener {
        void onGoogleBtnSignCLicked(View v);
    }
}
