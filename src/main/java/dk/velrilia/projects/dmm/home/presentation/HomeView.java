/*
 * Operations the home presenter drives on its screen: a message picked by an int, a credit badge,
 * the popular product list and a loading state. It also inherits boolean callback and error
 * display.
 */
package dk.velrilia.projects.dmm.home.presentation;

import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.home.model.PopularProduct;

import java.util.List;

public interface HomeView extends BooleanCallback, ErrorView {


    void showMessage(int position);

    void showCreditBadge(Long eligibleCredits);

    void showProducts(List<PopularProduct> productList);

    void setLoading(boolean loading);
}
