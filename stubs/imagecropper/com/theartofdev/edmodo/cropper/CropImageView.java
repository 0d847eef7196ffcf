// Stand-in for Android-Image-Cropper com.theartofdev.edmodo.cropper.CropImageView: only the option types the
// callers pass to CropImage.ActivityBuilder.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum CropShape { RECTANGLE, OVAL }
}
