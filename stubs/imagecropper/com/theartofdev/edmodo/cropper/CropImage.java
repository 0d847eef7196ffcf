// Stand-in for Android-Image-Cropper com.theartofdev.edmodo.cropper.CropImage: builds the intent for
// CropImageActivity and reads the cropped image's Uri from its result.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    static final String EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
    static final String EXTRA_PADDING_RATIO = "CROP_IMAGE_EXTRA_PADDING_RATIO";

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * Reads the source and result as two separate Uri extras to match CropImageActivity here; the
     * library returns one parcelable ActivityResult under CROP_IMAGE_EXTRA_RESULT.
     */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult((Uri) data.getParcelableExtra(CROP_IMAGE_EXTRA_SOURCE),
                (Uri) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT));
    }

    /** Crop options. The stand-in crops without an editable overlay, so the overlay's looks are accepted and not drawn. */
    public static final class ActivityBuilder {
        private final Uri source;
        private int aspectX = 1;
        private int aspectY = 1;
        private boolean fixAspectRatio;
        private float paddingRatio = 0.1f;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_PADDING_RATIO, paddingRatio);
            if (fixAspectRatio) {
                intent.putExtra(EXTRA_ASPECT_X, aspectX);
                intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            }
            return intent;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) { return this; }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) { return this; }

        public ActivityBuilder setBorderLineColor(int color) { return this; }

        public ActivityBuilder setBorderLineThickness(float thickness) { return this; }

        public ActivityBuilder setGuidelinesColor(int color) { return this; }

        /**
         * Flipping and rotation are accepted and ignored, because this activity has no flip or
         * rotate controls, unlike the library's crop screen.
         */
        public ActivityBuilder setAllowFlipping(boolean allowFlipping) { return this; }

        public ActivityBuilder setAllowRotation(boolean allowRotation) { return this; }

        public ActivityBuilder setInitialCropWindowPaddingRatio(float ratio) {
            paddingRatio = ratio;
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            aspectX = aspectRatioX;
            aspectY = aspectRatioY;
            fixAspectRatio = true;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }
    }

    public static final class ActivityResult {
        private final Uri originalUri;
        private final Uri uri;

        public ActivityResult(Uri originalUri, Uri uri) {
            this.originalUri = originalUri;
            this.uri = uri;
        }

        public Uri getOriginalUri() { return originalUri; }

        public Uri getUri() { return uri; }
    }
}
