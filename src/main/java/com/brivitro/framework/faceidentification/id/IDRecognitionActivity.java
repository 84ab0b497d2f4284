/*
 * Collects front and back card photos by launching CertCameraActivity with type 1001 or 1002 and
 * showing each returned image in its slot. Both launches share one request code. The type echoed
 * back in the result decides which slot is filled and which shield overlay is hidden. The next
 * button is enabled only once both slots hold a bitmap.
 */
package com.brivitro.framework.faceidentification.id;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivitro.framework.faceidentification.R;

import static com.brivitro.framework.faceidentification.id.CertCameraActivity.CERT_PATH;
import static com.brivitro.framework.faceidentification.id.CertCameraActivity.KEY_CONTENT_TYPE;

public class IDRecognitionActivity extends AppCompatActivity {

  private int REQUEST_CODE_CAMERA = 102;

  private ImageView imgFont, imgBack, imgFontShield, imgBackShield;
  private Bitmap font, back;
  private Button btnNext;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recognition_id);

    findViewById(R.id.back).setOnClickListener(v -> finish());
    imgFont = findViewById(R.id.img_font);
    imgFont.setOnClickListener(v -> {
      Intent intent = new Intent(IDRecognitionActivity.this, CertCameraActivity.class);
      intent.putExtra(KEY_CONTENT_TYPE, 1001);
      startActivityForResult(intent, REQUEST_CODE_CAMERA);
    });
    imgFontShield = findViewById(R.id.img_font_shield);
    imgBack = findViewById(R.id.img_back);
    imgBack.setOnClickListener(v -> {
      Intent intent = new Intent(IDRecognitionActivity.this, CertCameraActivity.class);
      intent.putExtra(KEY_CONTENT_TYPE, 1002);
      startActivityForResult(intent, REQUEST_CODE_CAMERA);
    });
    imgBackShield = findViewById(R.id.img_back_shield);
    btnNext = findViewById(R.id.btn_next);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data == null) {
      return;
    }
    if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
      // A missing type reads as 0 and is ignored; a type other than 1001 or 1002 fills no slot but
      // still re-evaluates the button.
      int contentType = data.getIntExtra(KEY_CONTENT_TYPE, 0);
      // decodeFile returns null when the file cannot be decoded; that null is stored in the slot
      // and keeps the next button disabled.
      Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra(CERT_PATH));
      if (0 == contentType) {
        return;
      }
      if (1001 == contentType) {
        imgFont.setImageBitmap(bitmap);
        font = bitmap;
        imgFontShield.setVisibility(View.GONE);
      } else if (1002 == contentType) {
        imgBack.setImageBitmap(bitmap);
        back = bitmap;
        imgBackShield.setVisibility(View.GONE);
      }
      // A retake replaces the earlier bitmap for that side, and both sides must be non-null to
      // enable the button.
      btnNext.setEnabled(font != null && back != null);
    }
  }
}
