package com.fenratia;

import adapter.CatalogFullScreenAdapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import model.Cataloge;

import utils.K;

/**
 * Full-screen pager over the catalogue that CatalogeAdapter sends, opened at the tapped image. The
 * adapter's close button finishes this screen.
 */
public class CatalogFullScreenActivity extends AppCompatActivity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_full_screen);
        ArrayList<Cataloge> catalogList = (ArrayList<Cataloge>) getIntent().getSerializableExtra(K.CatalogList);
        ViewPager vpCatalog = findViewById(R.id.vpCatalog);
        vpCatalog.setAdapter(new CatalogFullScreenAdapter(this, catalogList));
        vpCatalog.setCurrentItem(getIntent().getIntExtra(K.CURRENT_PAGE, 0));
    }
}
