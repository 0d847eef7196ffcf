/*
 * Binds the grievances layout to typed fields. The layout is a RelativeLayout holding name, email
 * and message inputs with their text input layouts, submit, call and email buttons, a progress bar
 * and an included toolbar. The inflate overloads produce the view tree and delegate to bind, which
 * resolves thirteen ids in a fixed order and throws on the first one it cannot find. The toolbar
 * is not kept as a raw view: bind passes the found view to ToolbarBinding.bind and stores the
 * nested binding that call returns.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.welneLia.R;

/**
 * A view binding class for the layout file {@code grievances.xml}. The binding
 * class provides direct access to the views in the layout.
 */
public final class GrievancesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final LinearLayout callParent;

    @NonNull
    public final Button callUs;

    @NonNull
    public final Button emailUs;

    @NonNull
    public final ProgressBar grievancesProgress;

    @NonNull
    public final EditText message;

    @NonNull
    public final TextView or;

    @NonNull
    public final TextInputLayout tilEml;

    @NonNull
    public final TextInputLayout tilMesssage;

    @NonNull
    public final TextInputLayout tilName;

    /**
     * Holds the nested binding built in bind; the toolbar view itself has no field of its own.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final EditText userEmail;

    @NonNull
    public final EditText userName;

    /**
     * Receives only non-null views from bind, including the already built ToolbarBinding.
     */
    private GrievancesBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
            @NonNull LinearLayout callParent, @NonNull Button callUs, @NonNull Button emailUs,
            @NonNull ProgressBar grievancesProgress, @NonNull EditText message, @NonNull TextView or,
            @NonNull TextInputLayout tilEml, @NonNull TextInputLayout tilMesssage,
            @NonNull TextInputLayout tilName, @NonNull ToolbarBinding toolbar,
            @NonNull EditText userEmail, @NonNull EditText userName) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.callParent = callParent;
        this.callUs = callUs;
        this.emailUs = emailUs;
        this.grievancesProgress = grievancesProgress;
        this.message = message;
        this.or = or;
        this.tilEml = tilEml;
        this.tilMesssage = tilMesssage;
        this.tilName = tilName;
        this.toolbar = toolbar;
        this.userEmail = userEmail;
        this.userName = userName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GrievancesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GrievancesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the RelativeLayout root that bind expects. If
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.grievances, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GrievancesBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // On any null lookup, control leaves this block with id naming that lookup, so no partly
        // filled binding is ever returned.
        missingId: {
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.call_parent;
            LinearLayout callParent = ViewBindings.findChildViewById(rootView, id);
            if (callParent == null) {
                break missingId;
            }

            id = R.id.call_us;
            Button callUs = ViewBindings.findChildViewById(rootView, id);
            if (callUs == null) {
                break missingId;
            }

            id = R.id.email_us;
            Button emailUs = ViewBindings.findChildViewById(rootView, id);
            if (emailUs == null) {
                break missingId;
            }

            id = R.id.grievances_progress;
            ProgressBar grievancesProgress = ViewBindings.findChildViewById(rootView, id);
            if (grievancesProgress == null) {
                break missingId;
            }

            id = R.id.message;
            EditText message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.or;
            TextView or = ViewBindings.findChildViewById(rootView, id);
            if (or == null) {
                break missingId;
            }

            id = R.id.til_eml;
            TextInputLayout tilEml = ViewBindings.findChildViewById(rootView, id);
            if (tilEml == null) {
                break missingId;
            }

            id = R.id.til_messsage;
            TextInputLayout tilMesssage = ViewBindings.findChildViewById(rootView, id);
            if (tilMesssage == null) {
                break missingId;
            }

            id = R.id.til_name;
            TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
            if (tilName == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Fetched as a plain View because it is wrapped in its own binding below rather than
            // stored.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs before user_email and user_name are checked. Any exception from
            // ToolbarBinding.bind propagates uncaught and surfaces ahead of a missing input field.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.user_email;
            EditText userEmail = ViewBindings.findChildViewById(rootView, id);
            if (userEmail == null) {
                break missingId;
            }

            id = R.id.user_name;
            EditText userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all thirteen lookups; a root of
            // another type throws ClassCastException.
            return new GrievancesBinding((RelativeLayout) rootView, btnSubmit, callParent, callUs,
                    emailUs, grievancesProgress, message, or, tilEml, tilMesssage, tilName,
                    binding_toolbar, userEmail, userName);
        }
        // Example: with user_email absent, the first eleven lookups succeed and the toolbar
        // binding is built. id then holds R.id.user_email, and the message ends in id/user_email.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
