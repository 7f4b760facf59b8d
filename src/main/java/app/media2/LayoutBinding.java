/*
 * Holds one of several unrelated object groups in the same seven untyped fields, with the int type
 * recording which constructor filled them and so how each field must be cast. Some constructors
 * take already-found views from screen layouts, and bind is the only one here that finds them
 * itself. Others build a small overlay window, a Paint/Path/Matrix drawing set or a pooled task
 * setup. The BuilderData constructor turns compat notification data into a platform
 * Notification.Builder. Another constructor sets up a per-type cache of media source factories
 * that getMediaSourceFactory fills lazily.
 */
package app.media2;

import android.app.Notification;
import android.app.RemoteInput;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.graphics.drawable.IconCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.appevents.ViewFinder;
import com.ortiz.touchview.TouchImageView;

import callback.DelegateFactory;
import collection.CompactSet;
import app.compat.ActionCompat;
import compat.BuilderData;
import compat.LegacyApi;
import compat.LollipopApi;
import compat.MarshmallowApi;
import compat.NougatApi;
import compat.OreoApi;
import compat.Person;
import compat.PersonConverter;
import compat.PieApi;
import compat.QApi;
import compat.RemoteInputCompat;
import compat.SApi;
import datasource.SourceLoader;
import engine.JobListener;
import engine.ResourceListener;
import executor.TaskExecutor;
import extractor.ExtractorFactory;
import factory.BaseFactory;
import factory.FactoryWrapper;
import graphics.IconConverter;
import pool.Pools;
import reflection.ClassFactory;
import source.MediaSourceFactory;
import viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Callers must read each field with the cast matching type: 3 and 5 keep a RelativeLayout root, 4
 * and 6 a LinearLayout root, 2 a Notification.Builder in content, and 9 a factory cache in content
 * and title.
 */
public final class LayoutBinding implements ViewBinding {
   /**
    * Set once by each constructor; getRoot and every cast elsewhere depend on it.
    */
   public final int type;
   public Object root;
   public Object content;
   public Object title;
   public Object image;
   public Object action;
   public Object container;
   public Object subtitle;

   /**
    * Looks up the required children in a fixed order and returns a type-4 binding only if all six
    * are present; the first missing one stops the search.
    */
   public static LayoutBinding bind(View view) {
      // id always holds the ID being looked up, so when a lookup fails it names that view in the
      // exception.
      int id = 2131364363;
      if ((ImageView) ViewFinder.findChildViewById(2131364363, view) != null) {
         // The root itself is cast, so a view that is not a LinearLayout throws ClassCastException
         // rather than the missing-view error.
         LinearLayout layout = (LinearLayout) view;
         id = 2131364499;
         LinearLayout innerLayout = (LinearLayout) ViewFinder.findChildViewById(2131364499, view);
         if (innerLayout != null) {
            id = 2131365004;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131365004, view);
            if (recyclerView != null) {
               id = 2131365317;
               TextView firstText = (TextView) ViewFinder.findChildViewById(2131365317, view);
               if (firstText != null) {
                  id = 2131365368;
                  TextView secondText = (TextView) ViewFinder.findChildViewById(2131365368, view);
                  if (secondText != null) {
                     id = 2131365416;
                     View divider = ViewFinder.findChildViewById(2131365416, view);
                     if (divider != null) {
                        // The root is passed twice because the type-4 constructor stores it both
                        // as root and as image.
                        return new LayoutBinding(layout, layout, innerLayout, recyclerView, firstText, secondText, divider);
                     }
                  }
               }
            }
         }
      }
      // Turns the failing numeric ID into its resource name so the exception shows which child was
      // absent.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      // Any type not listed, including 0, 2 and 9, is cast to LinearLayout, which throws
      // ClassCastException when root holds something else.
      switch(this.type) {
         case 3:
            return (RelativeLayout)this.root;
         case 4:
            return (LinearLayout)this.root;
         case 5:
            return (RelativeLayout)this.root;
         default:
            return (LinearLayout)this.root;
      }
   }

   /**
    * Needs the type-9 fields: content is the cache keyed by source type and title records the
    * types that produced a factory.
    */
   public final MediaSourceFactory getMediaSourceFactory(int sourceType) {
      HashMap factories = (HashMap)this.content;
      // containsKey rather than a null check, because a type whose module was absent is stored
      // with a null value and must not be looked up again.
      if(factories.containsKey(sourceType)) {
         return (MediaSourceFactory)factories.get(sourceType);
      }
      SourceLoader dataSourceFactory = (SourceLoader)this.action;
      // Dereferences action so that a null source loader throws NullPointerException before any
      // class lookup.
      dataSourceFactory.getClass();
      MediaSourceFactory factory = null;
      // Optional modules are looked up by name; a missing one leaves the factory null.
      try {
         if(sourceType == 0) {
            Class factoryClass = Class.forName("com.google.android.exoplayer2.source.dash.DashMediaSource$Factory")
                  .asSubclass(BaseFactory.class);
            factory = new FactoryWrapper(factoryClass, dataSourceFactory, 0);
         } else if(sourceType == 1) {
            Class factoryClass = Class.forName("com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource$Factory")
                  .asSubclass(BaseFactory.class);
            factory = new FactoryWrapper(factoryClass, dataSourceFactory, 1);
         } else if(sourceType == 2) {
            Class factoryClass = Class.forName("com.google.android.exoplayer2.source.hls.HlsMediaSource$Factory")
                  .asSubclass(BaseFactory.class);
            factory = new FactoryWrapper(factoryClass, dataSourceFactory, 2);
         } else if(sourceType == 3) {
            Class factoryClass = Class.forName("com.google.android.exoplayer2.source.rtsp.RtspMediaSource$Factory")
                  .asSubclass(BaseFactory.class);
            // The RTSP factory is built through ClassFactory without the data source loader,
            // unlike the other three modules.
            factory = new ClassFactory(factoryClass, 3);
         } else if(sourceType == 4) {
            // Type 4 does no class lookup, so it cannot fail and always yields a factory wrapping
            // this binding.
            factory = new FactoryWrapper(this, dataSourceFactory, 3);
         }
      } catch (ClassNotFoundException e) {
         // Module not available.
      }

      // Stores the result even when null; for example, if the HLS class is absent, type 2 is
      // cached as null and later calls return null straight away.
      factories.put(sourceType, factory);
      if(factory != null) {
         ((HashSet)this.title).add(sourceType);
      }

      return factory;
   }

   /**
    * Only type 8 gets objects here (two Paints, two Paths, two Matrices); any other value leaves
    * every field null.
    */
   public LayoutBinding(int type) {
      this.type = type;
      switch(type) {
         case 8:
            this.root = new Paint();
            this.content = new Path();
            this.title = new Path();
            this.image = new Matrix();
            this.action = new Matrix();
            this.container = new Paint();
            return;
         default:
            return;
      }
   }

   /**
    * Inflates a view and prepares WindowManager parameters for it, but adds nothing to a window;
    * image holds the params, content the view and title its TextView.
    */
   public LayoutBinding(Context context) {
      this.type = 0;
      WindowManager.LayoutParams params = new WindowManager.LayoutParams();
      this.image = params;
      // The Rect and the two int[2] arrays start empty and hold nothing until other code uses
      // them.
      this.action = new Rect();
      this.container = new int[2];
      this.subtitle = new int[2];
      this.root = context;
      View view = LayoutInflater.from(context).inflate(2131558871, null);
      this.content = view;
      this.title = (TextView)view.findViewById(2131364749);
      params.setTitle(LayoutBinding.class.getSimpleName());
      params.packageName = context.getPackageName();
      params.type = 1002;
      // -2 is WRAP_CONTENT, so the window takes the size of the inflated view.
      params.width = -2;
      params.height = -2;
      params.format = -3;
      params.windowAnimations = 2132018053;
      // 24 combines FLAG_NOT_FOCUSABLE (8) and FLAG_NOT_TOUCHABLE (16), so the window neither
      // takes focus nor receives touches.
      params.flags = 24;
   }

   /**
    * Copies the base notification, actions, extras, people and custom views from BuilderData into
    * a platform builder, applying each setter only at the API level that has it.
    */
   public LayoutBinding(BuilderData source) {
      this.type = 2;
      new ArrayList<>();
      this.container = new Bundle();
      this.title = source;
      Context context = source.context;
      this.root = context;
      if(Build.VERSION.SDK_INT >= 26) {
         this.content = OreoApi.createBuilder(context, source.channelId);
      } else {
         this.content = new Notification.Builder(source.context);
      }
      Notification notification = source.notification;
      Notification.Builder builder = ((Notification.Builder)this.content).setWhen(notification.when)
            .setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView)
            .setTicker(notification.tickerText, null).setVibrate(notification.vibrate)
            .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS);
      // Each mask picks one bit of notification.flags; with flags 0x12, for example, the
      // notification is ongoing and auto-cancelling but not alert-once.
      Notification.Builder detailed = builder.setOngoing((notification.flags & 2) != 0)
            .setOnlyAlertOnce((notification.flags & 8) != 0).setAutoCancel((notification.flags & 0x10) != 0)
            .setDefaults(notification.defaults).setContentTitle(source.contentTitle)
            .setContentText(source.contentText).setContentInfo(null).setContentIntent(source.contentIntent)
            .setDeleteIntent(notification.deleteIntent)
            .setFullScreenIntent(null, (notification.flags & 0x80) != 0).setNumber(0);
      detailed.setProgress(0, 0, false);
      IconCompat largeIcon = source.largeIcon;
      MarshmallowApi.setLargeIcon((Notification.Builder)this.content,
            largeIcon == null ? null : IconConverter.toIcon(largeIcon, context));
      ((Notification.Builder)this.content).setSubText(null).setUsesChronometer(false).setPriority(source.priority);
      // Every action is rebuilt as a platform action and added to the builder in list order.
      for(ActionCompat action : (ArrayList<ActionCompat>)source.actions) {
         // An action with no icon but a nonzero resource ID gets one built and stored on the
         // action itself, so later users of the same action see it too.
         if(action.icon == null) {
            int iconResId = action.iconResId;
            if(iconResId != 0) {
               action.icon = IconCompat.createWithResource(null, "", iconResId);
            }
         }
         IconCompat icon = action.icon;
         Notification.Action.Builder actionBuilder = MarshmallowApi.createActionBuilder(
               icon != null ? IconConverter.toIcon(icon, null) : null, action.title, action.actionIntent);
         RemoteInputCompat[] remoteInputs = action.remoteInputs;
         if(remoteInputs != null) {
            int length = remoteInputs.length;
            RemoteInput[] inputs = new RemoteInput[length];
            // All inputs are converted first and then added in a second pass, in the same order.
            for(int k = 0; k < remoteInputs.length; k++) {
               inputs[k] = RemoteInputCompat.toPlatform(remoteInputs[k]);
            }
            for(int k = 0; k < length; k++) {
               LegacyApi.addRemoteInput(actionBuilder, inputs[k]);
            }
         }
         Bundle actionExtras = action.extras;
         Bundle bundle;
         if(actionExtras != null) {
            // Works on a copy so the compat keys added below never change the action's own extras.
            bundle = new Bundle(actionExtras);
         } else {
            bundle = new Bundle();
         }
         boolean allowGeneratedReplies = action.allowGeneratedReplies;
         // The compat keys are written at every API level, while the matching platform setters are
         // called only from the level that supports them.
         bundle.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies);
         int sdk = Build.VERSION.SDK_INT;
         if(sdk >= 24) {
            NougatApi.setAllowGeneratedReplies(actionBuilder, allowGeneratedReplies);
         }
         int semanticAction = action.semanticAction;
         bundle.putInt("android.support.action.semanticAction", semanticAction);
         if(sdk >= 28) {
            PieApi.setSemanticAction(actionBuilder, semanticAction);
         }
         if(sdk >= 29) {
            QApi.setContextual(actionBuilder, action.contextual);
         }
         if(sdk >= 31) {
            SApi.setAuthenticationRequired(actionBuilder, action.authenticationRequired);
         }
         bundle.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface);
         LegacyApi.addExtras(actionBuilder, bundle);
         LegacyApi.addAction((Notification.Builder)this.content, LegacyApi.build(actionBuilder));
      }
      // container is this builder's own extras bundle, separate from source.extras.
      Bundle extras = source.extras;
      if(extras != null) {
         ((Bundle)this.container).putAll(extras);
      }
      int sdkInt = Build.VERSION.SDK_INT;
      // image, action and subtitle keep the normal, big and heads-up custom views for later use.
      this.image = source.contentView;
      this.action = source.bigContentView;
      ((Notification.Builder)this.content).setShowWhen(source.showWhen);
      LegacyApi.setLocalOnly((Notification.Builder)this.content, source.localOnly);
      LegacyApi.setGroup((Notification.Builder)this.content, source.groupKey);
      LegacyApi.setSortKey((Notification.Builder)this.content, null);
      LegacyApi.setGroupSummary((Notification.Builder)this.content, false);
      LollipopApi.setCategory((Notification.Builder)this.content, null);
      LollipopApi.setColor((Notification.Builder)this.content, 0);
      LollipopApi.setVisibility((Notification.Builder)this.content, 0);
      LollipopApi.setPublicVersion((Notification.Builder)this.content, null);
      LollipopApi.setSound((Notification.Builder)this.content, notification.sound, notification.audioAttributes);
      ArrayList people = source.people;
      ArrayList persons = source.persons;
      // Below API 28 the builder takes people only as strings, so each Person becomes a string key
      // and is merged into the plain people list.
      if(sdkInt < 28) {
         ArrayList list;
         if(persons == null) {
            list = null;
         } else {
            int size = persons.size();
            list = new ArrayList<>(size);
            for(Person person : (ArrayList<Person>)persons) {
               // The key falls back from uri to name: a person with no uri and name N gives
               // "name:N", and one with neither gives an empty string.
               String key = person.uri;
               if(key == null) {
                  CharSequence name = person.name;
                  if(name != null) {
                     key = "name:" + name;
                  } else {
                     key = "";
                  }
               }
               list.add(key);
            }
         }
         if(list != null) {
            if(people == null) {
               people = list;
            } else {
               int size = list.size();
               int total = people.size() + size;
               // The set removes duplicates, and the converted keys are added before the existing
               // entries.
               CompactSet merged = new CompactSet(total);
               merged.addAll(list);
               merged.addAll(people);
               people = new ArrayList<>(merged);
            }
         }
      }
      // At API 28 and above people holds only the original strings, because the Person objects are
      // added separately further down.
      if(people != null && !people.isEmpty()) {
         for(String person : (ArrayList<String>)people) {
            LollipopApi.addPerson((Notification.Builder)this.content, person);
         }
      }
      this.subtitle = source.headsUpContentView;
      ArrayList invisibleActions = source.invisibleActions;
      // Invisible actions are not added to the builder; they are written as bundles into the car
      // extensions extras instead.
      if(invisibleActions.size() > 0) {
         if(source.extras == null) {
            source.extras = new Bundle();
         }
         Bundle carExtensions = source.extras.getBundle("android.car.EXTENSIONS");
         if(carExtensions == null) {
            carExtensions = new Bundle();
         }
         Bundle carExtensionsCopy = new Bundle(carExtensions);
         Bundle actionsBundle = new Bundle();
         for(int index = 0; index < invisibleActions.size(); index++) {
            // Each action is stored under its list index as a string, "0", "1" and so on.
            String key = Integer.toString(index);
            ActionCompat action = (ActionCompat)invisibleActions.get(index);
            Bundle actionBundle = new Bundle();
            if(action.icon == null) {
               int iconResId = action.iconResId;
               if(iconResId != 0) {
                  action.icon = IconCompat.createWithResource(null, "", iconResId);
               }
            }
            IconCompat icon = action.icon;
            // Only a resource ID is kept for the icon, and 0 when the action has none.
            actionBundle.putInt("icon", icon != null ? icon.getResId() : 0);
            actionBundle.putCharSequence("title", action.title);
            actionBundle.putParcelable("actionIntent", action.actionIntent);
            Bundle actionExtras = action.extras;
            Bundle extrasCopy;
            if(actionExtras != null) {
               extrasCopy = new Bundle(actionExtras);
            } else {
               extrasCopy = new Bundle();
            }
            extrasCopy.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies);
            actionBundle.putBundle("extras", extrasCopy);
            RemoteInputCompat[] remoteInputs = action.remoteInputs;
            Bundle[] inputBundles;
            if(remoteInputs == null) {
               inputBundles = null;
            } else {
               inputBundles = new Bundle[remoteInputs.length];
               for(int k = 0; k < remoteInputs.length; k++) {
                  RemoteInputCompat remoteInput = remoteInputs[k];
                  Bundle inputBundle = new Bundle();
                  inputBundle.putString("resultKey", remoteInput.resultKey);
                  inputBundle.putCharSequence("label", remoteInput.label);
                  inputBundle.putCharSequenceArray("choices", remoteInput.choices);
                  inputBundle.putBoolean("allowFreeFormInput", remoteInput.allowFreeFormInput);
                  inputBundle.putBundle("extras", remoteInput.extras);
                  Set allowedDataTypes = remoteInput.allowedDataTypes;
                  if(allowedDataTypes != null && !allowedDataTypes.isEmpty()) {
                     int size = allowedDataTypes.size();
                     ArrayList<String> dataTypes = new ArrayList<>(size);
                     for(String dataType : (Set<String>)allowedDataTypes) {
                        dataTypes.add(dataType);
                     }
                     inputBundle.putStringArrayList("allowedDataTypes", dataTypes);
                  }
                  inputBundles[k] = inputBundle;
               }
            }
            actionBundle.putParcelableArray("remoteInputs", inputBundles);
            actionBundle.putBoolean("showsUserInterface", action.showsUserInterface);
            actionBundle.putInt("semanticAction", action.semanticAction);
            actionsBundle.putBundle(key, actionBundle);
         }
         // The same actions bundle goes into both the original extensions and the copy, so
         // source.extras and container end up with equal car entries.
         carExtensions.putBundle("invisible_actions", actionsBundle);
         carExtensionsCopy.putBundle("invisible_actions", actionsBundle);
         if(source.extras == null) {
            source.extras = new Bundle();
         }
         source.extras.putBundle("android.car.EXTENSIONS", carExtensions);
         ((Bundle)this.container).putBundle("android.car.EXTENSIONS", carExtensionsCopy);
      }
      int sdkLevel = Build.VERSION.SDK_INT;
      // setExtras runs after the car extensions are written, so the builder's extras include them.
      if(sdkLevel >= 24) {
         ((Notification.Builder)this.content).setExtras(source.extras);
         NougatApi.setRemoteInputHistory((Notification.Builder)this.content, null);
         RemoteViews contentView = source.contentView;
         if(contentView != null) {
            NougatApi.setCustomContentView((Notification.Builder)this.content, contentView);
         }
         RemoteViews bigContentView = source.bigContentView;
         if(bigContentView != null) {
            NougatApi.setCustomBigContentView((Notification.Builder)this.content, bigContentView);
         }
         RemoteViews headsUpContentView = source.headsUpContentView;
         if(headsUpContentView != null) {
            NougatApi.setCustomHeadsUpContentView((Notification.Builder)this.content, headsUpContentView);
         }
      }
      if(sdkLevel >= 26) {
         OreoApi.setBadgeIconType((Notification.Builder)this.content, 0);
         OreoApi.setSettingsText((Notification.Builder)this.content, null);
         OreoApi.setShortcutId((Notification.Builder)this.content, null);
         OreoApi.setTimeoutAfter((Notification.Builder)this.content, 0L);
         OreoApi.setGroupAlertBehavior((Notification.Builder)this.content, 0);
         // When a channel ID is given, sound, defaults, lights and vibration are cleared on the
         // builder itself.
         if(!TextUtils.isEmpty(source.channelId)) {
            ((Notification.Builder)this.content).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
         }
      }
      if(sdkLevel >= 28) {
         // At API 28 and above every Person is added as a platform Person, which requires persons
         // to be non-null.
         for(Person person : (ArrayList<Person>)persons) {
            Notification.Builder target = (Notification.Builder)this.content;
            PieApi.addPerson(target, PersonConverter.toPlatform(person));
         }
      }
      int apiLevel = Build.VERSION.SDK_INT;
      if(apiLevel >= 29) {
         QApi.setAllowSystemGeneratedContextualActions((Notification.Builder)this.content,
               source.allowSystemGeneratedContextualActions);
         QApi.setBubbleMetadata((Notification.Builder)this.content, null);
      }
      if(apiLevel >= 31) {
         int foregroundServiceBehavior = source.foregroundServiceBehavior;
         // Zero leaves the platform default and skips the call.
         if(foregroundServiceBehavior != 0) {
            SApi.setForegroundServiceBehavior((Notification.Builder)this.content, foregroundServiceBehavior);
         }
      }
   }

   /**
    * Gives getMediaSourceFactory its state: content caches results by source type, title collects
    * the types that produced a factory, and image is a further empty map.
    */
   public LayoutBinding(ExtractorFactory extractorFactory) {
      this.type = 9;
      this.root = extractorFactory;
      this.content = new HashMap<>();
      this.title = new HashSet<>();
      this.image = new HashMap<>();
   }

   /**
    * Used by bind; field names do not match what they hold, since image gets the root layout and
    * content the last view looked up.
    */
   public LayoutBinding(LinearLayout root, LinearLayout image, LinearLayout action, RecyclerView container, TextView title, TextView subtitle, View content) {
      this.type = 4;
      this.root = root;
      this.image = image;
      this.action = action;
      this.container = container;
      this.title = title;
      this.subtitle = subtitle;
      this.content = content;
   }

   public LayoutBinding(LinearLayout root, FrameLayout content, LottieAnimationView image, ProgressBar action, TextView title, TextView container, TextView subtitle) {
      this.type = 6;
      this.root = root;
      this.content = content;
      this.image = image;
      this.action = action;
      this.title = title;
      this.container = container;
      this.subtitle = subtitle;
   }

   public LayoutBinding(RelativeLayout root, ImageView content, TouchImageView image, TextView title, Button action, TouchImageView container, TextView subtitle) {
      this.type = 3;
      this.root = root;
      this.content = content;
      this.image = image;
      this.title = title;
      this.action = action;
      this.container = container;
      this.subtitle = subtitle;
   }

   public LayoutBinding(RelativeLayout root, ImageView image, View content, ImageView action, LinearLayout container, TextView title, TextView subtitle) {
      this.type = 5;
      this.root = root;
      this.image = image;
      this.content = content;
      this.action = action;
      this.container = container;
      this.title = title;
      this.subtitle = subtitle;
   }

   /**
    * subtitle is a pool of up to 150 entries whose objects come from a delegate factory bound to
    * this instance.
    */
   public LayoutBinding(TaskExecutor root, TaskExecutor content, TaskExecutor title, TaskExecutor image, JobListener action, ResourceListener container) {
      this.type = 7;
      this.subtitle = Pools.create(150, new DelegateFactory(this, 18));
      this.root = root;
      this.content = content;
      this.title = title;
      this.image = image;
      this.action = action;
      this.container = container;
   }
}
