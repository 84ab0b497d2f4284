/*
 * Hosts the picker pages and turns preview requests posted to the shared PhotoViewModel into a
 * PreViewFragment pushed onto the back stack.
 */
package com.brivitro.framework.photo.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.brivitro.framework.photo.R;
import com.brivitro.framework.photo.viewmodel.PhotoViewModel;

/**
 * 选择器的宿主页面：容器 frameLayout 里放 PhotoSelectFragment，点击条目要求预览时叠加 PreViewFragment。
 */
public class PhotoSelectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        // The first page is added only on first creation. After recreation the FragmentManager
        // restores it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameLayout, new PhotoSelectFragment())
                    .commit();
        }

        final PhotoViewModel viewModel = new ViewModelProvider(this).get(PhotoViewModel.class);
        viewModel.selectPositionLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                // 已处理的位置清空，页面重建时不会再次打开预览
                if (position == null) {
                    return;
                }
                // Setting null triggers this observer again, and that call returns at the null
                // check above.
                viewModel.selectPositionLiveData.setValue(null);
                // The true argument makes the preview show the current folder, starting at the
                // given position.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.frameLayout, PreViewFragment.newInstance(position, true))
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        });
    }
}
