/*
 * Turns map cluster items and clusters into marker bitmaps by inflating a custom view, filling it
 * from the item, and rendering it through one shared IconGenerator. The public setIcon overloads
 * pick the icon and, for marker options, the anchor, while getIcon dispatches on the item's
 * concrete type. Every render sets the shared generator's content view and then calls makeIcon, so
 * icon builds must not interleave.
 */
package com.tornevik.foodtruckapp.managers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.models.EventClusterItem;
import com.tornevik.foodtruckapp.models.GatheringClusterItem;
import com.tornevik.foodtruckapp.models.MainClusterItem;
import com.tornevik.foodtruckapp.models.TruckClusterItem;
import com.tornevik.foodtruckapp.utils.ColorUtils;
import com.tornevik.foodtruckapp.widgets.ClusterView;
import com.tornevik.foodtruckapp.widgets.GatheringView;
import com.tornevik.foodtruckapp.widgets.TruckMarkerView;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.ui.IconGenerator;

import java.util.Collection;

public class MapIconGenerator {
  /**
   * Anchor fraction used on both axes, so cluster and gathering icons sit centered on their
   * position instead of at the default bottom-center.
   */
  private static final float CLUSTER_ANCHOR = 0.5f;
  /**
   * Reused for every icon; its content view and background are replaced before each makeIcon call.
   */
  private final IconGenerator generator;
  private final LayoutInflater inflater;

  public MapIconGenerator(Context context) {
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    generator = new IconGenerator(context);
  }

  /**
   * Updates only the icon of an existing marker; the anchor chosen when the marker was created
   * stays as it was.
   */
  public void setIcon(MainClusterItem item, Marker marker) {
    marker.setIcon(getIcon(item));
  }

  /**
   * Used when creating a marker for a single item: sets the icon, then centers the anchor only for
   * gathering items.
   */
  public void setIcon(MainClusterItem item, MarkerOptions markerOptions) {
    markerOptions.icon(getIcon(item));
    setAnchor(item, markerOptions);
  }

  public void setIcon(Cluster<MainClusterItem> cluster, MarkerOptions markerOptions) {
    markerOptions.icon(getClusterIcon(cluster));
    markerOptions.anchor(CLUSTER_ANCHOR, CLUSTER_ANCHOR);
  }

  /**
   * Any item that is neither a truck nor a gathering is cast to EventClusterItem.
   */
  private BitmapDescriptor getIcon(MainClusterItem item) {
    if (item instanceof TruckClusterItem) {
      return getTruckIcon((TruckClusterItem) item);
    } else if (item instanceof GatheringClusterItem) {
      return getGatheringIcon((GatheringClusterItem) item);
    } else {
      return getEventIcon((EventClusterItem) item);
    }
  }

  private BitmapDescriptor getTruckIcon(TruckClusterItem item) {
    TruckMarkerView markerView = (TruckMarkerView) inflater.inflate(R.layout.marker_item, null, false);

    // Fills the marker from the truck's sold-out flag and the operator's logo background and text
    // colors; with no operator, null is passed to ColorUtils.parseColor for both.
    boolean soldOut = item.getTruck().getSoldOut();
    markerView.setSoldOut(soldOut);

    Operator operator = item.getOperator();
    String operatorLogoBackground = operator != null ? operator.getLogoBackground() : null;
    int logoBackgroundColor = ColorUtils.parseColor(operatorLogoBackground);
    markerView.setColor(logoBackgroundColor);

    String operatorLogoTextColor = operator != null ? operator.getTextColor() : null;
    int textColor = ColorUtils.parseColor(operatorLogoTextColor);
    Bitmap iconBitmap = item.getIconBitmap();
    markerView.setImageBitmap(iconBitmap, textColor);

    boolean active = item.isActive();
    OperatorStatus status = item.getStatus();
    // The favorite badge shows only for a favorited operator whose item is not active, so an
    // active favorite is drawn without it.
    boolean favorited = (status != null && status.getFavorited()) && !active;
    markerView.setFavorited(favorited);

    generator.setContentView(markerView);
    // Transparent background so only the inflated view is drawn, without IconGenerator's default
    // bubble.
    generator.setBackground(new ColorDrawable(Color.TRANSPARENT));
    return BitmapDescriptorFactory.fromBitmap(generator.makeIcon());
  }

  private BitmapDescriptor getGatheringIcon(GatheringClusterItem item) {
    GatheringView gatheringView = (GatheringView) inflater.inflate(R.layout.gathering_item, null, false);
    gatheringView.setNumber(item.getAmount());
    // The count is hidden while the gathering item is active.
    gatheringView.setNumberVisible(!item.isActive());

    generator.setContentView(gatheringView);
    generator.setBackground(new ColorDrawable(Color.TRANSPARENT));
    return BitmapDescriptorFactory.fromBitmap(generator.makeIcon());
  }

  private BitmapDescriptor getEventIcon(EventClusterItem item) {
    TruckMarkerView markerView = (TruckMarkerView) inflater.inflate(R.layout.marker_item, null, false);

    boolean soldOut = item.getEvent().getSoldOut();

    Bitmap iconBitmap = item.getIconBitmap();
    // Events carry no operator colors, so the image text uses fixed black and no marker color is
    // set.
    int textColor = Color.BLACK;
    markerView.setImageBitmap(iconBitmap, textColor);
    markerView.setSoldOut(soldOut);

    generator.setContentView(markerView);
    generator.setBackground(new ColorDrawable(Color.TRANSPARENT));
    return BitmapDescriptorFactory.fromBitmap(generator.makeIcon());
  }

  private BitmapDescriptor getClusterIcon(Cluster<MainClusterItem> cluster) {
    ClusterView clusterView = (ClusterView) inflater.inflate(R.layout.cluster_item, null, false);
    // The badge shows the sum of item amounts, not the item count; items with amounts 1, 1 and 3
    // give 5.
    int number = 0;
    Collection<MainClusterItem> items = cluster.getItems();
    for (MainClusterItem item : items) {
      number += item.getAmount();
    }
    clusterView.setNumber(number);

    generator.setContentView(clusterView);
    generator.setBackground(new ColorDrawable(Color.TRANSPARENT));
    return BitmapDescriptorFactory.fromBitmap(generator.makeIcon());
  }

  private void setAnchor(MainClusterItem item, MarkerOptions markerOptions) {
    if (item instanceof GatheringClusterItem) {
      markerOptions.anchor(CLUSTER_ANCHOR, CLUSTER_ANCHOR);
    }
  }
}
