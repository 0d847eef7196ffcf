/*
 * Gives typed, non-null access to the views of the register_user_family_choice layout. Callers
 * either inflate the layout through one of the two inflate methods or pass an already inflated
 * root to bind. Both paths end in bind, which finds each required descendant by id and hands them
 * all to the private constructor. The view with id toolbar is wrapped in a nested ToolbarBinding
 * instead of being kept as a view. After construction the object only holds final references, and
 * getRoot returns the inflated root for the caller to place on screen. A layout lacking any listed
 * id makes bind throw a NullPointerException naming that id.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.ui.NetworkImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welneLia.R;

/**
 * Instances come only from bind, since the constructor is private, so every public field refers to
 * a view that was present in the tree when bind ran. The references are fixed and are not
 * refreshed if views are later removed or replaced.
 */
public final class RegisterUserFamilyChoiceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot. bind casts the view it receives to
   * RelativeLayout, so the layout's top-level element has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addFamilyText;

  @NonNull
  public final TextView addText;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText etAnniversary;

  @NonNull
  public final EditText etBirthday;

  @NonNull
  public final EditText etRegisterCorporateEmail;

  @NonNull
  public final EditText etRegisterFullName;

  @NonNull
  public final EditText etRegisterPassword;

  @NonNull
  public final EditText etRegisterPhone;

  @NonNull
  public final NetworkImageView ivProfileCardImage;

  @NonNull
  public final LinearLayout llAddedFamily;

  @NonNull
  public final LinearLayout llAnniversary;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llFamily1;

  @NonNull
  public final LinearLayout llFamily2;

  @NonNull
  public final LinearLayout llFamily3;

  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final ProgressBar registerProgress;

  @NonNull
  public final RelativeLayout rellayout;

  @NonNull
  public final RadioGroup rgGander;

  @NonNull
  public final ScrollView scrollLayout;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final Spinner spinnerAge;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilName;

  /**
   * A nested binding produced by ToolbarBinding.bind from the view with id toolbar, not that view
   * itself; the toolbar's own child views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvRegisterAge;

  @NonNull
  public final TextView tvRegisterGender;

  /**
   * Only bind calls this, and only after every lookup returned a non-null view, so the NonNull
   * annotations hold for all arguments. The parameter order must match the argument order in
   * bind's return statement, because many neighbouring parameters share a type and a swap would
   * still compile.
   */
  private RegisterUserFamilyChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addFamilyText, @NonNull TextView addText, @NonNull Button btn1,
      @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4, @NonNull Button btn5,
      @NonNull Button btnRegister, @NonNull EditText etAnniversary, @NonNull EditText etBirthday,
      @NonNull EditText etRegisterCorporateEmail, @NonNull EditText etRegisterFullName,
      @NonNull EditText etRegisterPassword, @NonNull EditText etRegisterPhone,
      @NonNull NetworkImageView ivProfileCardImage, @NonNull LinearLayout llAddedFamily,
      @NonNull LinearLayout llAnniversary, @NonNull LinearLayout llBirthday,
      @NonNull LinearLayout llFamily1, @NonNull LinearLayout llFamily2,
      @NonNull LinearLayout llFamily3, @NonNull RadioButton radio0, @NonNull RadioButton radio1,
      @NonNull ProgressBar registerProgress, @NonNull RelativeLayout rellayout,
      @NonNull RadioGroup rgGander, @NonNull ScrollView scrollLayout, @NonNull View shadowView,
      @NonNull Spinner spinnerAge, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilName, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvRegisterAge, @NonNull TextView tvRegisterGender) {
    this.rootView = rootView;
    this.addFamilyText = addFamilyText;
    this.addText = addText;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btnRegister = btnRegister;
    this.etAnniversary = etAnniversary;
    this.etBirthday = etBirthday;
    this.etRegisterCorporateEmail = etRegisterCorporateEmail;
    this.etRegisterFullName = etRegisterFullName;
    this.etRegisterPassword = etRegisterPassword;
    this.etRegisterPhone = etRegisterPhone;
    this.ivProfileCardImage = ivProfileCardImage;
    this.llAddedFamily = llAddedFamily;
    this.llAnniversary = llAnniversary;
    this.llBirthday = llBirthday;
    this.llFamily1 = llFamily1;
    this.llFamily2 = llFamily2;
    this.llFamily3 = llFamily3;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.registerProgress = registerProgress;
    this.rellayout = rellayout;
    this.rgGander = rgGander;
    this.scrollLayout = scrollLayout;
    this.shadowView = shadowView;
    this.spinnerAge = spinnerAge;
    this.tilEmail = tilEmail;
    this.tilName = tilName;
    this.toolbar = toolbar;
    this.tvRegisterAge = tvRegisterAge;
    this.tvRegisterGender = tvRegisterGender;
  }

  /**
   * Returns the same object bind received, which on the inflate paths is the view produced from
   * the layout resource.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent the inflater has
   * no container to build the root's layout parameters for, and the caller must add getRoot to a
   * hierarchy itself.
   */
  @NonNull
  public static RegisterUserFamilyChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterUserFamilyChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the call returns the
    // layout's own root rather than the parent. A non-null parent still supplies layout
    // parameters, and the view is added by hand below.
    View root = inflater.inflate(R.layout.register_user_family_choice, parent, false);
    // A true flag requires a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups start from the inflated root, not from parent, so views outside this layout are
    // never matched.
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order and stops at the first absent one, so only one
   * missing id is reported even when several are absent. For example, if et_birthday and
   * spinner_age were both missing, the checks would break at et_birthday, leaving id equal to
   * R.id.et_birthday, and the message would end with that id's full resource name as returned by
   * getResourceName.
   */
  @NonNull
  public static RegisterUserFamilyChoiceBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id, which is then reported below.
    int id;
    missingId: {
      // id is set before each lookup so that on a break it still holds the id whose lookup just
      // returned null.
      id = R.id.add_family_text;
      TextView addFamilyText = ViewBindings.findChildViewById(rootView, id);
      if (addFamilyText == null) {
        break missingId;
      }

      id = R.id.add_text;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_anniversary;
      EditText etAnniversary = ViewBindings.findChildViewById(rootView, id);
      if (etAnniversary == null) {
        break missingId;
      }

      id = R.id.et_birthday;
      EditText etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.et_register_corporate_email;
      EditText etRegisterCorporateEmail = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterCorporateEmail == null) {
        break missingId;
      }

      id = R.id.et_register_full_name;
      EditText etRegisterFullName = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterFullName == null) {
        break missingId;
      }

      id = R.id.et_register_password;
      EditText etRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPassword == null) {
        break missingId;
      }

      id = R.id.et_register_phone;
      EditText etRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPhone == null) {
        break missingId;
      }

      id = R.id.iv_profile_card_image;
      NetworkImageView ivProfileCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileCardImage == null) {
        break missingId;
      }

      id = R.id.ll_added_family;
      LinearLayout llAddedFamily = ViewBindings.findChildViewById(rootView, id);
      if (llAddedFamily == null) {
        break missingId;
      }

      id = R.id.ll_anniversary;
      LinearLayout llAnniversary = ViewBindings.findChildViewById(rootView, id);
      if (llAnniversary == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_family1;
      LinearLayout llFamily1 = ViewBindings.findChildViewById(rootView, id);
      if (llFamily1 == null) {
        break missingId;
      }

      id = R.id.ll_family2;
      LinearLayout llFamily2 = ViewBindings.findChildViewById(rootView, id);
      if (llFamily2 == null) {
        break missingId;
      }

      id = R.id.ll_family3;
      LinearLayout llFamily3 = ViewBindings.findChildViewById(rootView, id);
      if (llFamily3 == null) {
        break missingId;
      }

      id = R.id.radio0;
      RadioButton radio0 = ViewBindings.findChildViewById(rootView, id);
      if (radio0 == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.register_progress;
      ProgressBar registerProgress = ViewBindings.findChildViewById(rootView, id);
      if (registerProgress == null) {
        break missingId;
      }

      id = R.id.rellayout;
      RelativeLayout rellayout = ViewBindings.findChildViewById(rootView, id);
      if (rellayout == null) {
        break missingId;
      }

      id = R.id.rg_gander;
      RadioGroup rgGander = ViewBindings.findChildViewById(rootView, id);
      if (rgGander == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.spinner_age;
      Spinner spinnerAge = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAge == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is only handed on to ToolbarBinding.bind; a missing
      // toolbar is reported here like any other id.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Views inside the toolbar are checked by ToolbarBinding.bind itself, so a failure there
      // comes from that call and not through this block's id.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_register_age;
      TextView tvRegisterAge = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterAge == null) {
        break missingId;
      }

      id = R.id.tv_register_gender;
      TextView tvRegisterGender = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterGender == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded. The cast to RelativeLayout throws
      // ClassCastException if the passed root is another type, and that happens only after every
      // child was already found.
      return new RegisterUserFamilyChoiceBinding((RelativeLayout) rootView, addFamilyText, addText,
          btn1, btn2, btn3, btn4, btn5, btnRegister, etAnniversary, etBirthday,
          etRegisterCorporateEmail, etRegisterFullName, etRegisterPassword, etRegisterPhone,
          ivProfileCardImage, llAddedFamily, llAnniversary, llBirthday, llFamily1, llFamily2,
          llFamily3, radio0, radio1, registerProgress, rellayout, rgGander, scrollLayout, shadowView,
          spinnerAge, tilEmail, tilName, binding_toolbar, tvRegisterAge, tvRegisterGender);
    }
    // Reached only by a break, with id left at the first id whose lookup returned null. The
    // numeric id is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of inflate and bind receive it
    // without any declared throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
