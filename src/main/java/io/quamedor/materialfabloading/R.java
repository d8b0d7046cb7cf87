package io.quamedor.materialfabloading;

public final class R {
	public static final class dimen {
		public static final int fab_elevation_lollipop=0x7f080070;
		public static final int fab_scroll_threshold=0x7f080072;
		public static final int fab_shadow_size=0x7f080073;
		public static final int fab_size_mini=0x7f080074;
		public static final int fab_size_normal=0x7f080075;
	}
	public static final class styleable {
		/**  Attrs for the MaterialLoadingView
		 */
		public static final int[] LoadingView={
			0x7f0100d8, 0x7f0100d9, 0x7f0100da
		};
		/**  Attributes that can be used with a LoadingView.
		 */
		public static final int LoadingView_mfl_duration = 1;
		public static final int LoadingView_mfl_onclickLoading = 0;
		public static final int LoadingView_mfl_repeat = 2;
		/**  Attributes that can be used with a FloatingActionButton. 
		 */
		public static final int[] FloatingActionButton={
			0x7f01001a, 0x7f0100c9, 0x7f0100ca, 0x7f0100cb,
			0x7f0100cc, 0x7f0100cd, 0x7f0100ce, 0x7f0100cf,
			0x7f0100d0, 0x7f0100d1, 0x7f0100d2, 0x7f0100d3,
			0x7f01012e, 0x7f01012f
		};
		/**  <p>This symbol is the offset where the {@link io.quamedor.materialfabloading.R.attr#fab_colorNormal}
  attribute's value can be found in the {@link #FloatingActionButton}
  array.
  @attr name io.quamedor.materialfabloading:fab_colorNormal
  */
		public static final int FloatingActionButton_fab_colorNormal = 2;
		/**  <p>This symbol is the offset where the {@link io.quamedor.materialfabloading.R.attr#fab_colorPressed}
  attribute's value can be found in the {@link #FloatingActionButton}
  array.
  @attr name io.quamedor.materialfabloading:fab_colorPressed
  */
		public static final int FloatingActionButton_fab_colorPressed = 1;
		/**  <p>This symbol is the offset where the {@link io.quamedor.materialfabloading.R.attr#fab_colorDisabled}
  attribute's value can be found in the {@link #FloatingActionButton}
  array.
  @attr name io.quamedor.materialfabloading:fab_colorDisabled
  */
		public static final int FloatingActionButton_fab_colorDisabled = 4;
		/**  <p>This symbol is the offset where the {@link io.quamedor.materialfabloading.R.attr#fab_colorRipple}
  attribute's value can be found in the {@link #FloatingActionButton}
  array.
  @attr name io.quamedor.materialfabloading:fab_colorRipple
  */
		public static final int FloatingActionButton_fab_colorRipple = 3;
		/**  <p>This symbol is the offset where the {@link io.quamedor.materialfabloading.R.attr#fab_shadow}
  attribute's value can be found in the {@link #FloatingActionButton}
  array.
  @attr name io.quamedor.materialfabloading:fab_shadow
  */
		public static final int FloatingActionButton_fab_shadow = 5;
		/**  <p>This symbol is the offset where the {@link io.quamedor.materialfabloading.R.attr#fab_type}
  attribute's value can be found in the {@link #FloatingActionButton}
  array.
  @attr name io.quamedor.materialfabloading:fab_type
  */
		public static final int FloatingActionButton_fab_type = 6;
	};
	public static final class string {
		public static final int app_name=0x7f060017;
		public static final int define_FloatingActionButton=0x7f06001c;
		public static final int library_FloatingActionButton_author=0x7f06002b;
		public static final int library_FloatingActionButton_authorWebsite=0x7f06002c;
		public static final int library_FloatingActionButton_isOpenSource=0x7f06002d;
		public static final int library_FloatingActionButton_libraryDescription=0x7f06002e;
		public static final int library_FloatingActionButton_libraryName=0x7f06002f;
		public static final int library_FloatingActionButton_libraryVersion=0x7f060030;
		public static final int library_FloatingActionButton_libraryWebsite=0x7f060031;
		public static final int library_FloatingActionButton_licenseId=0x7f060032;
		public static final int library_FloatingActionButton_repositoryLink=0x7f060033;
	}
	public static final class color {
		public static final int material_blue_500=0x7f0c0038;
	}
	public static final class attr {
		public static final int fab_colorDisabled=0x7f0100cc;
		/**  The color used for the normal state of the FAB.
		 */
		public static final int fab_colorNormal=0x7f0100ca;
		/**  Background color of the FAB when pressed.
		 */
		public static final int fab_colorPressed=0x7f0100c9;
		/**  Background color of the FAB ripple effect.
		 */
		public static final int fab_colorRipple=0x7f0100cb;
		public static final int fab_shadow=0x7f0100cd;
		/**  The type of this FAB.
		 */
		public static final int fab_type=0x7f0100ce;
		public static final int mfl_duration=0x7f0100d9;
		public static final int mfl_onclickLoading=0x7f0100d8;
		public static final int mfl_repeat=0x7f0100da;
	};
	public static final class drawable {
		public static final int fab_shadow=0x7f02007f;
		public static final int fab_shadow_mini=0x7f020080;
	}
	public static final class id {
		public static final int mini=0x7f0d0030;
		public static final int normal=0x7f0d000c;
	}
}
