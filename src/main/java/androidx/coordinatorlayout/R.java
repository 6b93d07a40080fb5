package androidx.coordinatorlayout;

public final class R {
  private R() {}

  public static final class attr {
    public static int coordinatorLayoutStyle = 0x7f03013a;
    public static int keylines = 0x7f03024f;
    public static int layout_anchor = 0x7f03025b;
    public static int layout_anchorGravity = 0x7f03025c;
    public static int layout_behavior = 0x7f03025d;
    public static int layout_dodgeInsetEdges = 0x7f03028a;
    public static int layout_insetEdge = 0x7f030293;
    public static int layout_keyline = 0x7f030294;
    public static int statusBarBackground = 0x7f0303d5;
    private attr() {}
  }

  public static final class id {
    public static int bottom = 0x7f080067;
    public static int end = 0x7f0800ac;
    public static int left = 0x7f0800e7;
    public static int none = 0x7f080134;
    public static int right = 0x7f080164;
    public static int start = 0x7f0801a1;
    public static int top = 0x7f0801ce;
    private id() {}
  }

  public static final class style {
    public static int Widget_Support_CoordinatorLayout = 0x7f110480;
    private style() {}
  }

  public static final class styleable {
    public static int[] CoordinatorLayout = new int[] {
      0x7f03024f, 0x7f0303d5
    };
    public static int CoordinatorLayout_keylines = 0x00000000;
    public static int CoordinatorLayout_statusBarBackground = 0x00000001;
    public static int[] CoordinatorLayout_Layout = new int[] {
      0x010100b3, 0x7f03025b, 0x7f03025c, 0x7f03025d, 0x7f03028a,
      0x7f030293, 0x7f030294
    };
    public static int CoordinatorLayout_Layout_android_layout_gravity = 0x00000000;
    public static int CoordinatorLayout_Layout_layout_anchor = 0x00000001;
    public static int CoordinatorLayout_Layout_layout_anchorGravity = 0x00000002;
    public static int CoordinatorLayout_Layout_layout_behavior = 0x00000003;
    public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00000004;
    public static int CoordinatorLayout_Layout_layout_insetEdge = 0x00000005;
    public static int CoordinatorLayout_Layout_layout_keyline = 0x00000006;
    private styleable() {}
  }
}
