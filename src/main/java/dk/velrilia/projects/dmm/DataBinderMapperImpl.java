/*
 * Turns a layout resource id and an inflated root view into the matching binding object for the
 * Android data binding framework. A static table maps each of seven known layouts to a case
 * number. getDataBinder checks the root view's tag against the expected "layout/<name>_0" string
 * before building the binding class for that case. The view-array variant only checks tags and
 * builds nothing. collectDependencies gives the framework one more mapper, from the base adapters
 * library.
 */
package dk.velrilia.projects.dmm;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
	/**
	 * SparseIntArray.get returns 0 for a key it does not hold, so 0 marks a layout this mapper
	 * does not know; the stored case numbers start at 1 for that reason.
	 */
	private static final SparseIntArray layoutIds = new SparseIntArray( 7);

	static {
		layoutIds.put( R.layout.row_credits_account_header, 1);
		layoutIds.put( R.layout.row_empty_list, 2);
		layoutIds.put( R.layout.row_payment_card, 3);
		layoutIds.put( R.layout.row_payment_card_deletion, 4);
		layoutIds.put( R.layout.row_payment_invoice, 5);
		layoutIds.put( R.layout.row_payment_method_clickable_item, 6);
		layoutIds.put( R.layout.row_payment_method_header, 7);
	}

	@Override
	public android.databinding.ViewDataBinding getDataBinder( android.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
		int id = layoutIds.get( layoutId);

		// A layout missing from the table, or mapped to zero or less, returns null instead of
		// throwing.
		if ( id <= 0) return null;

		Object tag = view.getTag();

		// Any known layout needs its root tag, because the tag string is what picks and checks the
		// binding below.
		if ( tag == null) throw new RuntimeException( "view must have a tag") ;

		// Each case accepts only the tag "layout/" plus the layout name plus "_0". For example, a
		// row_payment_card root tagged "layout/row_payment_card_0" gets a
		// PreferredCardBindingImpl. Any other tag on that layout throws IllegalArgumentException,
		// and the message quotes the tag it received.
		switch ( id) {
			case 1:
				if ( "layout/row_credits_account_header_0".equals( tag)) {
					return new dk.velrilia.projects.dmm.binding.PlainItemBindingImpl( bindingComponent, view) ;
				}

				throw new IllegalArgumentException( "The tag for row_credits_account_header is invalid. Received: " + tag) ;
			case 2:
				if ( "layout/row_empty_list_0".equals( tag)) {
					return new dk.velrilia.projects.dmm.binding.EmptyTextBindingImpl( bindingComponent, view) ;
				}

				throw new IllegalArgumentException( "The tag for row_empty_list is invalid. Received: " + tag) ;
			case 3:
				if ( "layout/row_payment_card_0".equals( tag)) {
					return new dk.velrilia.projects.dmm.binding.PreferredCardBindingImpl( bindingComponent, view) ;
				}

				throw new IllegalArgumentException( "The tag for row_payment_card is invalid. Received: " + tag) ;
			case 4:
				if ( "layout/row_payment_card_deletion_0".equals( tag)) {
					return new dk.velrilia.projects.dmm.binding.SelectableItemBindingImpl( bindingComponent, view) ;
				}

				throw new IllegalArgumentException( "The tag for row_payment_card_deletion is invalid. Received: " + tag) ;
			case 5:
				if ( "layout/row_payment_invoice_0".equals( tag)) {
					return new dk.velrilia.projects.dmm.binding.ProgressCardBindingImpl( bindingComponent, view) ;
				}

				throw new IllegalArgumentException( "The tag for row_payment_invoice is invalid. Received: " + tag) ;
			case 6:
				if ( "layout/row_payment_method_clickable_item_0".equals( tag)) {
					return new dk.velrilia.projects.dmm.binding.TextItemBindingImpl( bindingComponent, view) ;
				}

				throw new IllegalArgumentException( "The tag for row_payment_method_clickable_item is invalid. Received: " + tag) ;
			case 7:
				if ( "layout/row_payment_method_header_0".equals( tag)) {
					return new dk.velrilia.projects.dmm.binding.TextCellBindingImpl( bindingComponent, view) ;
				}

				throw new IllegalArgumentException( "The tag for row_payment_method_header is invalid. Received: " + tag) ;
		}

		return null;
	}

	@Override
	public android.databinding.ViewDataBinding getDataBinder( android.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
		// A null or empty array returns null. A known layout whose first view has no tag throws.
		// Every other case also returns null, so no binding is ever built from a view array here.
		if ( views == null || views.length == 0) return null;
		if ( layoutIds.get( layoutId) > 0 && views[0].getTag() == null) throw new RuntimeException( "view must have a tag");

		return null;
	}

	@Override
	public List<android.databinding.DataBinderMapper> collectDependencies() {
		// The list holds exactly one mapper, from the base adapters library, which the framework
		// can consult as well.
		ArrayList<android.databinding.DataBinderMapper> result = new ArrayList<android.databinding.DataBinderMapper>(1);
		result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}
}
