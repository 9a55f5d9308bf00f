/*
 * Robolectric tests that walk the product screens: the catalogue list, one product's dealers, one
 * dealer's details and products, the image grid and the full-screen pager. The long test hands
 * each started activity to the next step, so a failing step stops the chain there. Each screen is
 * awaited with waitFor until its list reaches the expected row count before anything is read. A
 * second test reaches the same grid from the home screen's news icon instead of the catalogue.
 */
package com.fenratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import model.Cataloge;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProductsTest extends AppTestBase {

    /**
     * Reads the image URL of item i from the grid's adapter, not from the cell view; an item that
     * is not a Cataloge would throw ClassCastException.
     */
    static String image(GridView grid, int i) {
        return ((Cataloge) grid.getAdapter().getItem(i)).getImageUrl();
    }

    @Test
    public void catalogueLeadsToDealersTheirProductsAndFullScreenImages() throws Exception {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_catalogue);
        ProductActivity products = next(home, ProductActivity.class);
        ListView names = products.findViewById(R.id.lvProduct);
        waitFor(() -> names.getChildCount() == 2);
        assertEquals("Silver Anklet", text(names.getChildAt(1), android.R.id.text1));
        // Clicking position 0 opens the first product, whose name is then checked on the detail
        // screen.
        names.performItemClick(names.getChildAt(0), 0, 0);

        ProductDetailActivity detail = next(products, ProductDetailActivity.class);
        assertEquals("Gold Chain", text(detail, R.id.txtProductName));
        ViewGroup parties = detail.findViewById(R.id.lvProductWiseParty);
        // The party list mixes rows: rows with txtCompanyName are dealers, and the others show a
        // city in txtProductName. Row 0 is a city, rows 1 and 2 are its dealers, row 3 is the next
        // city and row 4 its dealer.
        waitFor(() -> parties.getChildCount() == 5);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            View row = parties.getChildAt(i);
            rows.add(text(row, row.findViewById(R.id.txtCompanyName) != null ? R.id.txtCompanyName : R.id.txtProductName));
        }
        assertEquals(List.of("FAIZABAD UP", "EXAMPLE GOLD HOUSE", "SAMPLE JEWELLERS", "LUCKNOW UP", "DEMO BULLION CO"), rows);
        // Index 2 is the second dealer under the first city, the company whose details are checked
        // next.
        parties.getChildAt(2).performClick();

        CompanyDetailActivity company = next(detail, CompanyDetailActivity.class);
        ViewGroup list = company.findViewById(R.id.lvProductList);
        // Both conditions are needed because the header texts and the product rows are checked
        // below, and one may be ready before the other.
        waitFor(() -> text(company, R.id.txtPartyName).length() > 0 && list.getChildCount() == 2);
        assertEquals("SAMPLE JEWELLERS", text(company, R.id.txtCompanyName));
        assertEquals("B. Sample", text(company, R.id.txtPartyName));
        assertEquals("2 Demo Street, Old Town", text(company, R.id.txtAddress));
        assertEquals("Gold Ring", text(list.getChildAt(1), R.id.txtProductName));
        assertEquals("7%", text(list.getChildAt(1), R.id.txtProductDETAILS));
        // Tapping the name in row 1 opens that product's catalogue, which is why the grid's first
        // image is a ring.
        list.getChildAt(1).findViewById(R.id.txtProductName).performClick();

        CatalogActivity catalog = next(company, CatalogActivity.class);
        GridView grid = catalog.findViewById(R.id.gvCatalog);
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals("Sr.No.: 3", text(grid.getChildAt(2), R.id.txtSerialNo));
        assertTrue(image(grid, 0).endsWith("/ring-sj-1.png"));
        // Tapping the second image opens the pager on that image, so the pager holds all 3 images
        // and stands at item 1.
        grid.getChildAt(1).findViewById(R.id.ivCataloge).performClick();

        CatalogFullScreenActivity full = next(catalog, CatalogFullScreenActivity.class);
        ViewPager pager = full.findViewById(R.id.vpCatalog);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void newsIconOpensTheCatalogueOfProduct2343() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.ivNews).performClick();
        CatalogActivity catalog = next(home, CatalogActivity.class);
        GridView grid = catalog.findViewById(R.id.gvCatalog);
        waitFor(() -> grid.getChildCount() == 3);
        assertTrue(image(grid, 0).endsWith("/chain-egh-1.png"));
    }
}
