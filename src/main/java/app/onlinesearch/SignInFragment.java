package app.onlinesearch;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import c.m.d.w;

import com.dorvolio.multiplayer.MenuActivity;
import com.dorvolio.multiplayer.R;
import com.google.android.gms.common.SignInButton;
import com.google.firebase.auth.FirebaseAuth;

import app.chess.auth.EmailSignInListener;
import app.chess.auth.FirebaseAuthManager;
import app.wiring.Preconditions;
import e.e.b.b.k.i.gj;
import e.e.b.b.k.i.ii;
import e.e.b.b.k.i.ij;
import e.e.d.r.r0;

public class SignInFragment extends w {
    public EditText emailField;
    public EditText passwordField;
    public Button loginButton;
    /**
     * Static, so every instance shares it. While it is null, both buttons ignore clicks.
     */
    public static SignInListener signInListener;
    public SignInButton googleSignInButton;

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.signin_options_fragment, container, false);
    }

    @Override
    public void f0(View view, Bundle savedInstanceState) {
        // These views are used without null checks, so the layout must contain all of these ids.
        emailField = view.findViewById(R.id.emailEditTextSignIn);
        passwordField = view.findViewById(R.id.passEditTextSingnIn);
        loginButton = view.findViewById(R.id.loginBtnSignIn);

        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String email = emailField.getText().toString();
                String password = passwordField.getText().toString();
                SignInListener listener = signInListener;
                if (listener != null) {
                    // The listener must be a MenuActivity, or this cast throws ClassCastException.
                    FirebaseAuthManager authManager = ((MenuActivity) listener).gameServices;
                    Log.i("FirebaseSignIN", "signInWithEmailAndPass email:" + email);
                    FirebaseAuth auth = authManager.getAuth();
                    // Both fields are checked before any request is built.
                    Preconditions.checkNotEmpty(email);
                    Preconditions.checkNotEmpty(password);
                    // Send the email/password sign-in request and report the result to the auth manager
                    ij api = auth.e_4;
                    e.e.d.i_2 app = auth.a_5;
                    String tenantId = auth.i;
                    r0 callback = new r0(auth);
                    gj request = new ii(email, password, tenantId);
                    request.f(app);
                    request.d(callback);
                    // The result goes to EmailSignInListener, not to signInListener.
                    api.a(request).b(new EmailSignInListener(authManager));
                }
            }
        });
        // The email form stays wired but hidden, so only the Google button can be reached.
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

    public interface SignInListener {
        void onGoogleBtnSignCLicked(View v);
    }
}
