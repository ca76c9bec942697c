/*
 * Connects the twenty view fields of the ticket section holder to views found by id and clears
 * them again on unbind. bind creates a SectionViewHolderBinding, whose constructor does all the
 * lookups and assignments. Its unbind nulls the same fields and marks the binding as spent, so a
 * binding can be cleared only once. Apart from one plain View, every field is looked up with a
 * checked type, which ties these fields to the widget classes used in the layout.
 */
package dk.velrilia.projects.dmm.ticket.details.presentation;

import android.support.v7.widget.AppCompatImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class TicketDetailsController$TicketDetailsSectionViewHolder$$ViewBinder<T extends TicketDetailsController.TicketDetailsSectionViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The Unbinder returned here is what the holder keeps and later calls in onBack.
    return new SectionViewHolderBinding<>(target, finder, source);
  }

  /**
   * Keeps the holder between bind and unbind; a null target marks the binding as already cleared.
   */
  protected static class SectionViewHolderBinding<T extends TicketDetailsController.TicketDetailsSectionViewHolder> implements Unbinder {
    protected T target;

    protected SectionViewHolderBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // Each call is required: a missing id or a view of another class makes the Finder fail and
      // name the field in its message. A layout change must therefore keep all twenty ids with
      // these widget types.
      target.zoneSection = finder.findRequiredViewAsType(source, R.id.zone_section, "field 'zoneSection'", LinearLayout.class);
      target.startZoneHeaderTextView = finder.findRequiredViewAsType(source, R.id.start_zone_header, "field 'startZoneHeaderTextView'", TextView.class);
      target.startZoneTextView = finder.findRequiredViewAsType(source, R.id.start_zone_text, "field 'startZoneTextView'", TextView.class);
      // The separator is bound without a type check, so any View class is accepted for this id.
      target.leftSeparationLine = finder.findRequiredView(source, R.id.details_left_separation_line, "field 'leftSeparationLine'");
      target.passengerSection = finder.findRequiredViewAsType(source, R.id.passenger_section, "field 'passengerSection'", LinearLayout.class);
      target.passengerHeaderTextView = finder.findRequiredViewAsType(source, R.id.passenger_header, "field 'passengerHeaderTextView'", TextView.class);
      target.passengerCountTextView = finder.findRequiredViewAsType(source, R.id.passenger_count_text, "field 'passengerCountTextView'", TextView.class);
      target.typeSection = finder.findRequiredViewAsType(source, R.id.type_section, "field 'typeSection'", LinearLayout.class);
      target.typeHeaderTextView = finder.findRequiredViewAsType(source, R.id.type_header, "field 'typeHeaderTextView'", TextView.class);
      target.typeSectionVariable = finder.findRequiredViewAsType(source, R.id.type_section_variable, "field 'typeSectionVariable'", LinearLayout.class);
      target.typeCountTextView = finder.findRequiredViewAsType(source, R.id.type_count_text, "field 'typeCountTextView'", TextView.class);
      target.typeTextView = finder.findRequiredViewAsType(source, R.id.type_text, "field 'typeTextView'", TextView.class);
      // The icon is looked up as AppCompatImageView, so the layout must use that class, or a
      // subclass, for this id.
      target.typeImage = finder.findRequiredViewAsType(source, R.id.type_image, "field 'typeImage'", AppCompatImageView.class);
      target.imageTextLayout = finder.findRequiredViewAsType(source, R.id.image_text_layout, "field 'imageTextLayout'", LinearLayout.class);
      target.imageText1 = finder.findRequiredViewAsType(source, R.id.image_text_1, "field 'imageText1'", TextView.class);
      target.imageText2 = finder.findRequiredViewAsType(source, R.id.image_text_2, "field 'imageText2'", TextView.class);
      target.typeSectionMultiLine = finder.findRequiredViewAsType(source, R.id.type_section_multi_line, "field 'typeSectionMultiLine'", LinearLayout.class);
      target.typeTextView1 = finder.findRequiredViewAsType(source, R.id.type_text_1, "field 'typeTextView1'", TextView.class);
      target.typeTextView2 = finder.findRequiredViewAsType(source, R.id.type_text_2, "field 'typeTextView2'", TextView.class);
      target.typeFooterTextView = finder.findRequiredViewAsType(source, R.id.type_footer_text, "field 'typeFooterTextView'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Reached on a second unbind, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field bound above is nulled here in the same order, so a field added to the
      // constructor also needs a line here.
      target.zoneSection = null;
      target.startZoneHeaderTextView = null;
      target.startZoneTextView = null;
      target.leftSeparationLine = null;
      target.passengerSection = null;
      target.passengerHeaderTextView = null;
      target.passengerCountTextView = null;
      target.typeSection = null;
      target.typeHeaderTextView = null;
      target.typeSectionVariable = null;
      target.typeCountTextView = null;
      target.typeTextView = null;
      target.typeImage = null;
      target.imageTextLayout = null;
      target.imageText1 = null;
      target.imageText2 = null;
      target.typeSectionMultiLine = null;
      target.typeTextView1 = null;
      target.typeTextView2 = null;
      target.typeFooterTextView = null;

      // Cleared last, which is what makes the check above catch a repeated call.
      this.target = null;
    }
  }
}
