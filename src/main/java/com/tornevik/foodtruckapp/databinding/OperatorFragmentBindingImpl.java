/*
 * Binds an OperatorFragmentModel to the operator screen, turning its status, detail, operator,
 * descriptionOpen and truckReportable values into text, icons and visibilities. Each change source
 * owns one bit of mDirtyFlags: setModel and whole-model changes set 0x1, the five observed model
 * properties set 0x2 through 0x20, and invalidateAll sets 0x40. executeBindings takes and clears
 * those bits, then reads and writes only the view groups whose mask matches. For example, a
 * descriptionOpen change (0x10) touches only the max-lines and toggle views. Changes to the flags
 * happen under the binding's lock, while view writes happen in executeBindings after the lock is
 * released.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorDetail;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.viewmodels.OperatorFragmentModel;
import com.tornevik.foodtruckapp.views.ContactInfo;
import com.tornevik.foodtruckapp.views.TeaserView;
import com.tornevik.foodtruckapp.widgets.DatesTabLayout;

/**
 * The private fields declared here hold views the base binding does not expose; the other bound
 * views come in through the super constructor and are reached as inherited fields such as
 * descriptionLayout.
 */
public class OperatorFragmentBindingImpl extends OperatorFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No other layouts are included, so mapBindings gets no include table.
        sIncludes = null;
        // Maps view ids to binding slots 20 to 25, so mapBindings can place views found by id in
        // the same 26-slot array as the slots 0 to 19 used for bound views.
        sViewsWithIds = new SparseIntArray();
        // These six id-only views are passed to the base binding but receive no values in
        // executeBindings.
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.tab_layout, 21);
        sViewsWithIds.put(R.id.trucks_unavailable_linear_layout, 22);
        sViewsWithIds.put(R.id.locations_layout, 23);
        sViewsWithIds.put(R.id.space, 24);
        sViewsWithIds.put(R.id.report_layout, 25);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * Each private view field is set once in the constructor from its slot in the bindings array
     * and then only written in executeBindings.
     */
    @NonNull
    private final View mRegionDivider;
    @NonNull
    private final View mEmailDivider;
    @NonNull
    private final View mSocialDivider;
    @NonNull
    private final LinearLayout mTruckReportLayout;
    @NonNull
    private final View mDescriptionDivider;
    @NonNull
    private final ImageView mDescriptionIcon;
    @NonNull
    private final RelativeLayout mPremiumLayout;
    @NonNull
    private final View mPhoneDivider;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view tree and fills a 26-entry array indexed by binding slot,
     * which the private constructor then unpacks.
     */
    public OperatorFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private OperatorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: slot 0 holds the model registered in
        // setModel and dispatched in onFieldChange. Each cast must match the view type at that
        // slot, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (ContactInfo) bindings[14]
            , (ContactInfo) bindings[17]
            , (ContactInfo) bindings[8]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[23]
            , (ContactInfo) bindings[10]
            , (ContactInfo) bindings[12]
            , (LinearLayout) bindings[25]
            , (View) bindings[24]
            , (DatesTabLayout) bindings[21]
            , (TeaserView) bindings[1]
            , (Toolbar) bindings[20]
            , (FrameLayout) bindings[22]
            , (ContactInfo) bindings[18]
            , (ContactInfo) bindings[16]
            );
        // Tags on the bound views are reset to null once mapBindings has located them.
        this.descriptionLayout.setTag(null);
        this.emailInfoView.setTag(null);
        this.facebookInfoView.setTag(null);
        this.favoriteInfoView.setTag(null);
        this.infoHeaderLayout.setTag(null);
        this.infoTextView.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mRegionDivider = (View) bindings[11];
        this.mRegionDivider.setTag(null);
        this.mEmailDivider = (View) bindings[13];
        this.mEmailDivider.setTag(null);
        this.mSocialDivider = (View) bindings[15];
        this.mSocialDivider.setTag(null);
        this.mTruckReportLayout = (LinearLayout) bindings[19];
        this.mTruckReportLayout.setTag(null);
        this.mDescriptionDivider = (View) bindings[4];
        this.mDescriptionDivider.setTag(null);
        this.mDescriptionIcon = (ImageView) bindings[5];
        this.mDescriptionIcon.setTag(null);
        this.mPremiumLayout = (RelativeLayout) bindings[7];
        this.mPremiumLayout.setTag(null);
        this.mPhoneDivider = (View) bindings[9];
        this.mPhoneDivider.setTag(null);
        this.phoneInfoView.setTag(null);
        this.regionInfoView.setTag(null);
        this.teaserView.setTag(null);
        this.twitterInfoView.setTag(null);
        this.websiteInfoView.setTag(null);
        // Attaches this binding to the root view so the library can look it up from that view
        // later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every view, even before
        // any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which change callbacks and executeBindings both read and
        // write.
        synchronized(this) {
                // Assigns instead of ORing, which also replaces the initial all-ones -1L. 0x40 is
                // part of every group mask (0x43, 0x45, 0x49, 0x51, 0x61), so it alone already
                // forces a full refresh.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1L start value before the constructor
            // calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 9, the model, belongs to this layout; other ids return false so the caller
     * can tell the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // model
        if (9 == variableId) {
            // A value that is not an OperatorFragmentModel makes this cast throw
            // ClassCastException.
            setModel((OperatorFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable OperatorFragmentModel Model) {
        // Moves the slot-0 listener to the new model, so its later property changes come back
        // through onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every group mask in executeBindings, so a new model rereads all
            // of its values. A null model leaves every read at its default, which hides most
            // optional rows.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding's own model property, id 9, that it was replaced.
        notifyPropertyChanged(9);
        // Called after the bit is set, so the scheduled pass sees 0x1.
        super.requestRebind();
    }

    /**
     * Only local field 0, the model, is observed; a true result asks the library to rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((OperatorFragmentModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed model property id to its own dirty bit: 0 to 0x1, 33 to 0x2, 31 to 0x4, 5
     * to 0x8, 19 to 0x10 and 14 to 0x20. Property ids not listed return false and cause no rebind.
     */
    private boolean onChangeModel(OperatorFragmentModel ModelObj, int fieldId) {
        // whole model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // status
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // detail
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // operator
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // descriptionOpen
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // truckReportable
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: compute the values for each dirty group from the model, then push them
     * to the views. Because each group mask includes 0x1 and 0x40, a new model or a full
     * invalidation refreshes everything, while a single property change updates only its own
     * group.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the shared flags under the lock, so a change that arrives while
            // the views are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every read in this pass uses the same model reference.
        OperatorFragmentModel model = mModel;
        // Every value starts at null, false or 0, so a null model, status, detail or operator
        // still yields a value for each view write below.
        OperatorStatus modelStatus = null;
        boolean modelStatusFavorited = false;
        java.lang.String favoriteLabel = null;
        Drawable favoriteIcon = null;
        OperatorDetail modelDetail = null;
        java.lang.String modelDetailPhone = null;
        java.lang.String modelDetailFacebook = null;
        java.lang.String modelDetailTwitterUrl = null;
        java.lang.String modelDetailImpressions = null;
        java.lang.String modelDetailEmail = null;
        boolean modelDetailPremium = false;
        java.lang.String modelDetailWebsite = null;
        java.lang.String modelDetailFacebookUrl = null;
        java.lang.String modelDetailLongestDescription = null;
        java.lang.String modelDetailTwitter = null;
        java.lang.String modelDetailWebsiteUrl = null;
        boolean hasDescription = false;
        boolean hasPhone = false;
        boolean hasTwitterUrl = false;
        boolean hasEmail = false;
        boolean hasFacebookUrl = false;
        boolean hasWebsiteUrl = false;
        java.lang.String twitterText = null;
        int premiumVisibility = 0;
        int descriptionVisibility = 0;
        int phoneVisibility = 0;
        int twitterVisibility = 0;
        int emailVisibility = 0;
        int facebookVisibility = 0;
        int websiteVisibility = 0;
        boolean modelTruckReportable = false;
        int truckReportVisibility = 0;
        Operator modelOperator = null;
        java.lang.String modelOperatorOffer = null;
        java.lang.String modelOperatorShortestName = null;
        java.lang.String modelOperatorLogoUrl = null;
        java.lang.String modelOperatorRegion = null;
        java.lang.String modelOperatorLogoBackground = null;
        boolean modelOperatorApproved = false;
        boolean hasRegion = false;
        java.lang.String teaserInfo = null;
        java.lang.String regionText = null;
        int infoHeaderVisibility = 0;
        int regionVisibility = 0;
        boolean modelDescriptionOpen = false;
        int descriptionToggleVisibility = 0;
        int infoTextViewMaxLines = 0;
        boolean hasFacebookOrWebsiteUrl = false;
        boolean hasSocialLink = false;
        int socialDividerVisibility = 0;

        // 0x7f covers the six model bits and 0x40; when none is set, nothing is read from the
        // model.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Status group, mask 0x43. A null model or null status counts as not favorited,
                // which selects the favorite label and the inactive icon.
                if ((dirtyFlags & 0x43L) != 0) {
                        if (model != null) {
                            // read model.status
                            modelStatus = model.getStatus();
                        }
                        if (modelStatus != null) {
                            // read model.status.favorited
                            modelStatusFavorited = modelStatus.getFavorited();
                        }
                        if((dirtyFlags & 0x43L) != 0) {
                            if(modelStatusFavorited) {
                                    dirtyFlags |= 0x100000L;
                                    dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000L;
                                    dirtyFlags |= 0x800000L;
                            }
                        }

                        // read model.status.favorited ? @string/operator_label_unfavorite : @string/operator_label_favorite
                        favoriteLabel = ((modelStatusFavorited) ? (favoriteInfoView.getResources().getString(R.string.operator_label_unfavorite)) : (favoriteInfoView.getResources().getString(R.string.operator_label_favorite)));
                        // read model.status.favorited ? @drawable/ic_info_favorite_active : @drawable/ic_info_favorite_inactive
                        favoriteIcon = ((modelStatusFavorited) ? (getDrawableFromResource(favoriteInfoView, R.drawable.ic_info_favorite_active)) : (getDrawableFromResource(favoriteInfoView, R.drawable.ic_info_favorite_inactive)));
                }
                // Detail group, mask 0x45. Null contact and URL strings count as length 0 and hide
                // their rows, and premium defaults to false, which gives GONE. The description,
                // unlike the contact fields, is shown whenever it is non-null, even when it is
                // empty.
                if ((dirtyFlags & 0x45L) != 0) {
                        if (model != null) {
                            // read model.detail
                            modelDetail = model.getDetail();
                        }
                        if (modelDetail != null) {
                            // read model.detail.phone
                            modelDetailPhone = modelDetail.getPhone();
                            // read model.detail.facebook
                            modelDetailFacebook = modelDetail.getFacebook();
                            // read model.detail.twitterUrl
                            modelDetailTwitterUrl = modelDetail.getTwitterUrl();
                            // read model.detail.impressions
                            modelDetailImpressions = modelDetail.getImpressions();
                            // read model.detail.email
                            modelDetailEmail = modelDetail.getEmail();
                            // read model.detail.premium
                            modelDetailPremium = modelDetail.getPremium();
                            // read model.detail.website
                            modelDetailWebsite = modelDetail.getWebsite();
                            // read model.detail.facebookUrl
                            modelDetailFacebookUrl = modelDetail.getFacebookUrl();
                            // read model.detail.longestDescription
                            modelDetailLongestDescription = modelDetail.getLongestDescription();
                            // read model.detail.twitter
                            modelDetailTwitter = modelDetail.getTwitter();
                            // read model.detail.websiteUrl
                            modelDetailWebsiteUrl = modelDetail.getWebsiteUrl();
                        }
                        if((dirtyFlags & 0x45L) != 0) {
                            if(modelDetailPremium) {
                                    dirtyFlags |= 0x1000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000000L;
                            }
                        }

                        // read model.detail.phone.length()
                        int modelDetailPhoneLength = (modelDetailPhone) != null ? modelDetailPhone.length() : 0;
                        // read model.detail.twitterUrl.length()
                        int modelDetailTwitterUrlLength = (modelDetailTwitterUrl) != null ? modelDetailTwitterUrl.length() : 0;
                        // read model.detail.email.length()
                        int modelDetailEmailLength = (modelDetailEmail) != null ? modelDetailEmail.length() : 0;
                        // read (model.detail.premium) ? (View.VISIBLE) : (View.GONE)
                        premiumVisibility = ((modelDetailPremium) ? (View.VISIBLE) : (View.GONE));
                        // read (model.detail.longestDescription) != null
                        hasDescription = (modelDetailLongestDescription) != null;
                        // read @string/operator_label_twitter_hashtag
                        twitterText = twitterInfoView.getResources().getString(R.string.operator_label_twitter_hashtag, modelDetailTwitter);
                        if((dirtyFlags & 0x45L) != 0) {
                            if(hasDescription) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }

                        // read model.detail.facebookUrl.length()
                        int modelDetailFacebookUrlLength = (modelDetailFacebookUrl) != null ? modelDetailFacebookUrl.length() : 0;
                        // read model.detail.websiteUrl.length()
                        int modelDetailWebsiteUrlLength = (modelDetailWebsiteUrl) != null ? modelDetailWebsiteUrl.length() : 0;
                        // Each row depends on its string's length: a null phone gives length 0,
                        // hasPhone false and phoneVisibility GONE, while any non-empty phone gives
                        // VISIBLE.
                        hasPhone = (modelDetailPhoneLength) > 0;
                        hasTwitterUrl = (modelDetailTwitterUrlLength) > 0;
                        hasEmail = (modelDetailEmailLength) > 0;
                        // read (model.detail.longestDescription) != null ? (View.VISIBLE) : (View.GONE)
                        descriptionVisibility = ((hasDescription) ? (View.VISIBLE) : (View.GONE));
                        hasFacebookUrl = (modelDetailFacebookUrlLength) > 0;
                        hasWebsiteUrl = (modelDetailWebsiteUrlLength) > 0;
                        if((dirtyFlags & 0x45L) != 0) {
                            if(hasPhone) {
                                    dirtyFlags |= 0x10000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000000000L;
                            }
                        }
                        if((dirtyFlags & 0x45L) != 0) {
                            if(hasTwitterUrl) {
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                            }
                        }
                        if((dirtyFlags & 0x45L) != 0) {
                            if(hasEmail) {
                                    dirtyFlags |= 0x100000000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000000L;
                            }
                        }
                        if((dirtyFlags & 0x45L) != 0) {
                            if(hasFacebookUrl) {
                                    dirtyFlags |= 0x400000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000L;
                            }
                        }
                        if((dirtyFlags & 0x45L) != 0) {
                            if(hasWebsiteUrl) {
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x2000L;
                            }
                        }

                        // read (model.detail.phone.length() > 0) ? (View.VISIBLE) : (View.GONE)
                        phoneVisibility = ((hasPhone) ? (View.VISIBLE) : (View.GONE));
                        // read (model.detail.twitterUrl.length() > 0) ? (View.VISIBLE) : (View.GONE)
                        twitterVisibility = ((hasTwitterUrl) ? (View.VISIBLE) : (View.GONE));
                        // read (model.detail.email.length() > 0) ? (View.VISIBLE) : (View.GONE)
                        emailVisibility = ((hasEmail) ? (View.VISIBLE) : (View.GONE));
                        // read (model.detail.facebookUrl.length() > 0) ? (View.VISIBLE) : (View.GONE)
                        facebookVisibility = ((hasFacebookUrl) ? (View.VISIBLE) : (View.GONE));
                        // read (model.detail.websiteUrl.length() > 0) ? (View.VISIBLE) : (View.GONE)
                        websiteVisibility = ((hasWebsiteUrl) ? (View.VISIBLE) : (View.GONE));
                }
                // Truck report group, mask 0x61: the report row is visible only when the model
                // reports the truck as reportable, and a null model gives GONE.
                if ((dirtyFlags & 0x61L) != 0) {
                        if (model != null) {
                            // read model.truckReportable
                            modelTruckReportable = model.isTruckReportable();
                        }
                        if((dirtyFlags & 0x61L) != 0) {
                            if(modelTruckReportable) {
                                    dirtyFlags |= 0x10000000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000000L;
                            }
                        }

                        // read (model.truckReportable) ? (View.VISIBLE) : (View.GONE)
                        truckReportVisibility = ((modelTruckReportable) ? (View.VISIBLE) : (View.GONE));
                }
                // Operator group, mask 0x49. The same region value is formatted through one string
                // resource for both the teaser info and the region row. The region row hides when
                // the region is null or empty, and the info header shows only for an approved
                // operator.
                if ((dirtyFlags & 0x49L) != 0) {
                        if (model != null) {
                            // read model.operator
                            modelOperator = model.getOperator();
                        }
                        if (modelOperator != null) {
                            // read model.operator.offer
                            modelOperatorOffer = modelOperator.getOffer();
                            // read model.operator.shortestName
                            modelOperatorShortestName = modelOperator.getShortestName();
                            // read model.operator.logoUrl
                            modelOperatorLogoUrl = modelOperator.getLogoUrl();
                            // read model.operator.region
                            modelOperatorRegion = modelOperator.getRegion();
                            // read model.operator.logoBackground
                            modelOperatorLogoBackground = modelOperator.getLogoBackground();
                            // read model.operator.approved
                            modelOperatorApproved = modelOperator.getApproved();
                        }
                        if((dirtyFlags & 0x49L) != 0) {
                            if(modelOperatorApproved) {
                                    dirtyFlags |= 0x40000000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000000L;
                            }
                        }

                        // read model.operator.region.length()
                        int modelOperatorRegionLength = (modelOperatorRegion) != null ? modelOperatorRegion.length() : 0;
                        // read @string/operator_label_region
                        teaserInfo = teaserView.getResources().getString(R.string.operator_label_region, modelOperatorRegion);
                        // read @string/operator_label_region
                        regionText = regionInfoView.getResources().getString(R.string.operator_label_region, modelOperatorRegion);
                        // read (model.operator.approved) ? (View.VISIBLE) : (View.GONE)
                        infoHeaderVisibility = ((modelOperatorApproved) ? (View.VISIBLE) : (View.GONE));
                        hasRegion = (modelOperatorRegionLength) > 0;
                        if((dirtyFlags & 0x49L) != 0) {
                            if(hasRegion) {
                                    dirtyFlags |= 0x400000000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000000L;
                            }
                        }

                        // read (model.operator.region.length() > 0) ? (View.VISIBLE) : (View.GONE)
                        regionVisibility = ((hasRegion) ? (View.VISIBLE) : (View.GONE));
                }
                // Description toggle group, mask 0x51. When open, the text may use up to 100000
                // lines and the toggle divider and icon are GONE. When closed, it is clipped to 4
                // lines and the toggle is VISIBLE.
                if ((dirtyFlags & 0x51L) != 0) {
                        if (model != null) {
                            // read model.descriptionOpen
                            modelDescriptionOpen = model.isDescriptionOpen();
                        }
                        if((dirtyFlags & 0x51L) != 0) {
                            if(modelDescriptionOpen) {
                                    dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x8000L;
                            }
                        }

                        // read model.descriptionOpen ? (View.GONE) : (View.VISIBLE)
                        descriptionToggleVisibility = ((modelDescriptionOpen) ? (View.GONE) : (View.VISIBLE));
                        // read model.descriptionOpen ? 100000 : 4
                        infoTextViewMaxLines = ((modelDescriptionOpen) ? (100000) : (4));
                }
        }

        // Sits outside the 0x7f block but uses the same detail mask 0x45, which is a subset of
        // 0x7f, so hasWebsiteUrl and hasFacebookUrl have already been computed in this pass.
        if ((dirtyFlags & 0x45L) != 0) {
                // facebook or website link available
                hasFacebookOrWebsiteUrl = hasWebsiteUrl || hasFacebookUrl;
                if((dirtyFlags & 0x45L) != 0) {
                    if(hasFacebookOrWebsiteUrl) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
        }
        // The social divider shows when any of the twitter, facebook or website URLs is non-empty. With
        // only twitterUrl set it is VISIBLE, and with none set it is GONE.
        if ((dirtyFlags & 0x45L) != 0) {
                // any of twitter, facebook or website link available
                hasSocialLink = hasFacebookOrWebsiteUrl || hasTwitterUrl;
                if((dirtyFlags & 0x45L) != 0) {
                    if(hasSocialLink) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }

                socialDividerVisibility = ((hasSocialLink) ? (View.VISIBLE) : (View.GONE));
        }

        // Each write block uses the same mask that guarded its reads, so no view gets a default
        // value from a group that was not read in this pass.
        if ((dirtyFlags & 0x45L) != 0) {

            this.descriptionLayout.setVisibility(descriptionVisibility);
            this.emailInfoView.setVisibility(emailVisibility);
            this.emailInfoView.setContactInfoPrimary(modelDetailEmail);
            // The facebook, twitter and website rows show one field as text but take their
            // visibility from the matching URL field. A handle with no URL therefore stays hidden.
            this.facebookInfoView.setVisibility(facebookVisibility);
            this.facebookInfoView.setContactInfoPrimary(modelDetailFacebook);
            TextViewBindingAdapter.setText(this.infoTextView, modelDetailLongestDescription);
            // The email and phone dividers reuse their rows' visibility, so each divider
            // disappears together with its row.
            this.mEmailDivider.setVisibility(emailVisibility);
            this.mSocialDivider.setVisibility(socialDividerVisibility);
            this.mPremiumLayout.setVisibility(premiumVisibility);
            this.mPhoneDivider.setVisibility(phoneVisibility);
            this.phoneInfoView.setVisibility(phoneVisibility);
            this.phoneInfoView.setContactInfoPrimary(modelDetailPhone);
            // The teaser view is fed from three groups: impressions and premium here, favorited
            // under 0x43, and the title, logo and region text under 0x49.
            this.teaserView.setImpressions(modelDetailImpressions);
            this.teaserView.setPremium(modelDetailPremium);
            this.twitterInfoView.setVisibility(twitterVisibility);
            this.twitterInfoView.setContactInfoPrimary(twitterText);
            this.websiteInfoView.setVisibility(websiteVisibility);
            this.websiteInfoView.setContactInfoPrimary(modelDetailWebsite);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // The favorite row's icon and label flip together with favorited, and the teaser
            // receives the same flag.
            this.favoriteInfoView.setContactInfoIcon(favoriteIcon);
            this.favoriteInfoView.setContactInfoPrimary(favoriteLabel);
            this.teaserView.setFavorited(modelStatusFavorited);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.infoHeaderLayout.setVisibility(infoHeaderVisibility);
            this.mRegionDivider.setVisibility(regionVisibility);
            this.regionInfoView.setVisibility(regionVisibility);
            this.regionInfoView.setContactInfoPrimary(regionText);
            this.teaserView.setTeaserInfo(teaserInfo);
            this.teaserView.setTeaserLogo(modelOperatorLogoUrl);
            this.teaserView.setTeaserLogoBackgroundColor(modelOperatorLogoBackground);
            this.teaserView.setTeaserSubtitle(modelOperatorOffer);
            this.teaserView.setTeaserTitle(modelOperatorShortestName);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Only the line limit comes from the toggle group; the description text itself is
            // written in the detail block.
            this.infoTextView.setMaxLines(infoTextViewMaxLines);
            this.mDescriptionDivider.setVisibility(descriptionToggleVisibility);
            this.mDescriptionIcon.setVisibility(descriptionToggleVisibility);
        }
        // Runs on its own mask, so a truckReportable change rewrites only this one layout.
        if ((dirtyFlags & 0x61L) != 0) {

            this.mTruckReportLayout.setVisibility(truckReportVisibility);
        }
    }
}
