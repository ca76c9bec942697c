package dk.velrilia.projects.dmm.home.presentation;

import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.home.model.PopularProduct;

import java.util.List;

public interface HomeView extends BooleanCallback, ErrorView {


    void showMessageResource(int login);

    void showProductId(Long productId);

    void showProducts(List<PopularProduct> productList);

    void setLoading(boolean loading);
}
