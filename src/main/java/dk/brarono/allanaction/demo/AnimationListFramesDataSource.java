/*
 * Supplies animation frames parsed from one or more raw XML resources in the animation-list
 * format, each item giving a drawable reference and a duration. The constructor parses every
 * resource eagerly: the outer reader opens each stream, the middle reader checks the root tag and
 * reads the oneshot flag, and the inner reader turns one item tag into a resolved drawable id and
 * a duration. After construction the parsed list and flag are fixed, and the overridden accessors
 * only index into that list.
 */
package dk.brarono.allanaction.demo;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AnimationListFramesDataSource extends FramesDataSource {
  /**
   * Replaced in the constructor by the parsed list; field initializers run before the constructor
   * body, so the parsed values are the ones kept.
   */
  private List<AnimationItem> animationItems = new ArrayList<>();
  /**
   * Set as a side effect of parsing, which happens after this initializer, so a parsed "true" is
   * not overwritten.
   */
  private boolean oneshot = false;

  public AnimationListFramesDataSource(Context context, int animationListResId) {
    animationItems = readAnimationItems(context, animationListResId);
  }

  /**
   * One parser is reused for each resource in turn; items from a file are added only after that
   * whole file parses, so an XML or I/O error drops every item of that file while earlier files
   * keep theirs.
   */
  private List<AnimationItem> readAnimationItems(Context context, int... animationListResId) {
    List<AnimationItem> items = new ArrayList<>();

    XmlPullParser parser = Xml.newPullParser();
    for (int resId : animationListResId) {
      InputStream inputStream = context.getResources().openRawResource(resId);

      try {
        // With namespace processing off, attribute names keep their literal "android:" prefix,
        // which is why the lookups below pass null as the namespace and the prefixed name.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(inputStream, "UTF-8");
        // Moves past the XML declaration and whitespace to the root start tag, which the next
        // method requires as its current position.
        parser.nextTag();
        items.addAll(readAnimationItems(parser, context));
      } catch (XmlPullParserException | IOException e) {
        e.printStackTrace();
      } finally {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    return items;
  }

  private List<AnimationItem> readAnimationItems(XmlPullParser parser, Context context) throws IOException, XmlPullParserException {
    List<AnimationItem> items = new ArrayList<>();

    parser.require(XmlPullParser.START_TAG, null, "animation-list");
    String name = parser.getName();
    //Starts by looking for the entry tag
    if (name.equals("animation-list")) {
      final String oneshotValue = parser.getAttributeValue(null, "android:oneshot");
      if (oneshotValue != null) {
        oneshot = Boolean.parseBoolean(oneshotValue);
      }
    }

    // Walks to the end of the document and collects every item start tag at any depth; other tags
    // and text events are skipped.
    while (parser.next() != XmlPullParser.END_DOCUMENT) {
      if (parser.getEventType() != XmlPullParser.START_TAG) {
        continue;
      }
      name = parser.getName();
      if (name.equals("item")) {
        items.add(readAnimationItem(parser, context));
      }
    }
    return items;
  }

  private AnimationItem readAnimationItem(XmlPullParser parser, Context context) throws IOException, XmlPullParserException {
    parser.require(XmlPullParser.START_TAG, null, "item");
    String name = parser.getName();
    //Starts by looking for the item tag
    if (!name.equals("item")) {
      throw new IOException();
    }
    // For an attribute such as "@drawable/frame_01", the prefix is cut to give "frame_01", which
    // is then looked up as a drawable in the app's package.
    final String drawableResourceName = parser.getAttributeValue(null, "android:drawable");
    final String durationString = parser.getAttributeValue(null, "android:duration");
    final String drawableName = drawableResourceName.substring("@drawable/".length());
    final int resourceId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    // getIdentifier returns 0 when no drawable has that name; the IOException ends parsing of the
    // whole file in the caller.
    if (resourceId == 0) {
      throw new IOException();
    }
    // The duration is read as milliseconds; a non-numeric value raises NumberFormatException,
    // which is not among the exceptions the caller catches.
    final int duration = Integer.parseInt(durationString);

    return new AnimationItem(resourceId, duration);
  }

  @Override boolean isOneshot() {
    return oneshot;
  }

  @Override
  public int getFramesCount() {
    return animationItems.size();
  }

  @Override
  public int getFrameResourceId(Context context, int frame) {
    // The frame must be in 0 to getFramesCount() - 1, otherwise List.get throws.
    return animationItems.get(frame).resourceId;
  }

  @Override
  public int getFrameDurationInMillis(Context context, int frame) {
    return animationItems.get(frame).durationMillis;
  }

  class AnimationList {
    private final List<AnimationItem> animationItems;
    private final boolean oneshot;

    private AnimationList(List<AnimationItem> animationItems, boolean oneshot) {
      this.animationItems = animationItems;
      this.oneshot = oneshot;
    }
  }

  /**
   * One frame: the resolved drawable id and how long it stays on screen in milliseconds.
   */
  class AnimationItem {
    private final int resourceId;
    private final int durationMillis;

    public AnimationItem(int resourceId, int durationMillis) {
      this.resourceId = resourceId;
      this.durationMillis = durationMillis;
    }
  }
}
