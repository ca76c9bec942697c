/*
 * Supplies the map's marker popup: one inflated layout is reused for every marker, and only its
 * title text is refreshed to show the tapped marker's title.
 */
package dk.velrilia.projects.dmm.traveltools.map.presentation;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import dk.velrilia.projects.dmm.R;

class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

  private final View windowView;

  /**
   * Inflates once with no parent, so the same view instance is handed back for every marker rather
   * than building a new one per popup.
   */
  MapInfoWindowAdapter(LayoutInflater inflater) {
    this.windowView = inflater.inflate(R.layout.travel_tools_custom_map_info_window, null);
  }

  @Override
  public View getInfoWindow(Marker marker) {
    // Returning null keeps the map's default window frame, so the map then asks getInfoContents
    // for the inner content.
    return null;
  }

  @Override
  public View getInfoContents(Marker marker) {
    // Looks the title view up on each call and overwrites its text, so the popup always shows the
    // current marker's title even though the view is shared.
    TextView stopNameTextView = (TextView) windowView.findViewById(R.id.title);
    stopNameTextView.setText(marker.getTitle());
    return windowView;
  }
}
