/*
 * Defines the schema of an ObjectBox store in code: nine entities with their properties, ids,
 * UIDs, indexes and relation properties. buildModelBytes first records the model-wide last entity,
 * index and relation ids. It then runs the nine define methods in turn. Each one opens an entity
 * on the shared ModelBuilder, adds its properties and closes it with entityDone.
 * createBoxStoreBuilder passes the resulting bytes to a new BoxStoreBuilder and registers one
 * entity info per defined entity, so the caller only finishes configuration and builds the store.
 */
package ma.ionic.app.database.objectbox;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/** In-memory model definition for ObjectBox. */
public abstract class ObjectBoxModel {

    /**
     * Declares AccessibilityEvent with entity id 9, the highest entity id in the model, which is
     * why buildModelBytes passes this same id and UID to lastEntityId. Each property gets a name,
     * a type code, a local id with its UID, and optionally flags and an index id. The pair given
     * to lastPropertyId repeats the id and UID of the highest-numbered property, here
     * isLockScreenEvent with id 10.
     */
    private static void defineAccessibilityEvent(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AccessibilityEvent");
        entityBuilder.id(9, 3021387787834947495L).lastPropertyId(10, 5898870714189474999L);
        entityBuilder.flags(1);
        // The id property here carries flags 129, as in AppUsageEvent and GlobalConfig, while
        // AppPackage, Attendee and the snapshot, session and exemption entities use flags 1 for
        // their id.
        entityBuilder.property("id", 6).id(1, 3443423312001791756L).flags(129);
        entityBuilder.property("packageName", 9).id(2, 2554628993546355842L);
        entityBuilder.property("eventType", 5).id(3, 369986736064601668L);
        // Declaration order does not follow id order: isDeviceHomeScreen has id 8 but sits between
        // ids 3 and 4, so a property is matched by its id and UID, not by its position in this
        // list.
        entityBuilder.property("isDeviceHomeScreen", 1).id(8, 7607334170737287555L);
        entityBuilder.property("timeStamp", 6).id(4, 2979782256124592645L);
        entityBuilder.property("packageNameList", 30).id(9, 8884787172479826154L).flags(2);
        entityBuilder.property("isLockScreenEvent", 1).id(10, 5898870714189474999L);
        entityBuilder.property("createdAt", 10).id(5, 8256095206026183681L);
        // Relation-backing property: the extra arguments name the target entity,
        // DaySnapshotSession, and the relation field this id stands for. Every such property in
        // this model uses type code 11, flags 1544 and its own index id, here 15.
        entityBuilder.property("daySnapshotSessionId", "DaySnapshotSession", "daySnapshotSession", 11).id(6, 5668356013972421345L).flags(1544).indexId(15, 6920633244628223806L);
        // Index id 16 is the highest in the model and matches the lastIndexId pair in
        // buildModelBytes, so a new index on any entity would take 17 and that pair would move
        // with it.
        entityBuilder.property("shareSessionId", "ShareSession", "shareSession", 11).id(7, 4288349721990222570L).flags(1544).indexId(16, 7132345030810845306L);
        entityBuilder.entityDone();
    }

    /**
     * AppPackage has entity id 1 and, like Attendee and GlobalConfig, makes no entity-level flags
     * call, unlike the other six entities, which set flags(1).
     */
    private static void defineAppPackage(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppPackage");
        entityBuilder.id(1, 1336846212282803326L).lastPropertyId(12, 6966166206560560513L);
        entityBuilder.property("id", 6).id(1, 6523768258561236441L).flags(1);
        // serverId is declared second but has id 12, the highest here, so lastPropertyId points at
        // it rather than at the last declared property.
        entityBuilder.property("serverId", 6).id(12, 6966166206560560513L).flags(2);
        entityBuilder.property("name", 9).id(2, 8841405566971906335L);
        // Flags 2080 with an index appear on three string properties: this packageName,
        // AppUsageEvent.computedId and Attendee.uuid. ExemptedApplication.packageName uses 2048
        // instead, and the category fields use 2050.
        entityBuilder.property("packageName", 9).id(3, 6861687203577442889L).flags(2080).indexId(8, 7898750294805822578L);
        entityBuilder.property("category", 9).id(4, 7772880466325593711L).flags(2050).indexId(9, 7980641675712956685L);
        entityBuilder.property("iconFilePath", 9).id(5, 2020283076566453625L);
        entityBuilder.property("containsExplicitContent", 1).id(6, 7558721597884555133L);
        entityBuilder.property("containsAdultContent", 1).id(7, 8557432278528794061L);
        entityBuilder.property("fromAllowedAge", 5).id(8, 5130102922190161261L);
        entityBuilder.property("isWebBrowserApp", 1).id(11, 2394955673788193877L);
        entityBuilder.property("createdAt", 10).id(9, 6558204091656736912L);
        entityBuilder.property("updatedAt", 10).id(10, 5631036881284960289L);
        entityBuilder.entityDone();
    }

    /**
     * AppUsageEvent, entity id 8, uses property ids 1 to 8 with no gaps. computedId holds id 8 and
     * is declared after timeStamp, id 4, which is why lastPropertyId names computedId.
     */
    private static void defineAppUsageEvent(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppUsageEvent");
        entityBuilder.id(8, 5999950899554447638L).lastPropertyId(8, 7617038761988157368L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8250819134213341614L).flags(129);
        entityBuilder.property("packageName", 9).id(2, 2429433348733981111L);
        entityBuilder.property("eventType", 5).id(3, 7953203319139997089L);
        entityBuilder.property("timeStamp", 6).id(4, 3879025165468350910L);
        entityBuilder.property("computedId", 9).id(8, 7617038761988157368L).flags(2080).indexId(14, 5927845874357336604L);
        entityBuilder.property("createdAt", 10).id(7, 3075352074946552556L);
        // The two relation properties take index ids 12 and 13, and computedId above takes 14. The
        // three indexes of this entity form one consecutive block.
        entityBuilder.property("daySnapshotSessionId", "DaySnapshotSession", "daySnapshotSession", 11).id(5, 2935066109685712252L).flags(1544).indexId(12, 784479892357465462L);
        entityBuilder.property("shareSessionId", "ShareSession", "shareSession", 11).id(6, 4513268340858573690L).flags(1544).indexId(13, 4630747298612809269L);
        entityBuilder.entityDone();
    }

    /**
     * Attendee, entity id 2, has no relation properties of its own; AttendeeDaySnapshot,
     * ExemptedApplication and ShareSession point at it. Its 25 properties use every id from 1 to
     * 25, declared out of order, and the highest, multiDeviceUnlockedTime, is the lastPropertyId
     * pair.
     */
    private static void defineAttendee(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Attendee");
        entityBuilder.id(2, 4202556009758752269L).lastPropertyId(25, 137869136132428494L);
        entityBuilder.property("id", 6).id(1, 7811100959290233372L).flags(1);
        // uuid carries index id 1, the lowest index id in the model.
        entityBuilder.property("uuid", 9).id(2, 6590139915654347392L).flags(2080).indexId(1, 3021281428413406056L);
        entityBuilder.property("token", 9).id(3, 8772594649238444580L);
        entityBuilder.property("name", 9).id(18, 5720275358984749350L);
        entityBuilder.property("email", 9).id(19, 8550816637768377770L);
        entityBuilder.property("entertainmentSecondAllowed", 5).id(4, 5695609925543657697L);
        entityBuilder.property("educationalSecondCommitment", 5).id(5, 1181042252384870679L);
        entityBuilder.property("isEducationalTimeUnlimited", 1).id(6, 779854109572280815L);
        entityBuilder.property("morningAdvancePercent", 5).id(7, 8183628148242686611L).flags(2);
        entityBuilder.property("firstMissionState", 9).id(8, 2497730938157049147L).flags(2);
        entityBuilder.property("snapshotCount", 5).id(23, 5903115238900337753L);
        entityBuilder.property("multiDeviceEducationalQuarterReached", 5).id(24, 5799895704559588545L);
        entityBuilder.property("multiDeviceUnlockedTime", 5).id(25, 137869136132428494L);
        entityBuilder.property("trophyCount", 5).id(9, 7832461751071234280L);
        entityBuilder.property("totalSecondSavedFromTheBeginning", 5).id(10, 5505224812815823734L);
        entityBuilder.property("restPeriod", 9).id(11, 730198090761523524L).flags(2);
        entityBuilder.property("customRestPeriodFromHour", 5).id(12, 675291676600163809L);
        entityBuilder.property("customRestPeriodToHour", 5).id(13, 2693252161614905766L);
        entityBuilder.property("customRestPeriodFromMinute", 5).id(14, 3068139331722433895L);
        entityBuilder.property("customRestPeriodToMinute", 5).id(15, 3399845641226721615L);
        entityBuilder.property("entertainmentTimeLeft", 5).id(20, 6867648454746352418L);
        entityBuilder.property("canUseEducational", 1).id(21, 7839691246576435335L);
        entityBuilder.property("canUseEntertainment", 1).id(22, 3423295213690529669L);
        entityBuilder.property("createdAt", 10).id(16, 722250744951847604L);
        entityBuilder.property("updatedAt", 10).id(17, 6464771239595689710L);
        entityBuilder.entityDone();
    }

    /**
     * AttendeeDaySnapshot, entity id 3, uses non-contiguous property ids: 2, 3 and 9 to 11 do not
     * occur. lastPropertyId still names 23, totalAllCategoriesShareTimeSpent, the highest id
     * present.
     */
    private static void defineAttendeeDaySnapshot(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AttendeeDaySnapshot");
        entityBuilder.id(3, 628999477210335267L).lastPropertyId(23, 708296757536412469L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8285470765175700923L).flags(1);
        entityBuilder.property("startAtUTC", 6).id(4, 1444924652280695404L);
        entityBuilder.property("startAtGMT", 6).id(5, 2259215073269451384L);
        entityBuilder.property("endsAtGMT", 6).id(6, 6699824234937692550L);
        entityBuilder.property("secondFromGMT", 5).id(7, 4573493272384708365L);
        entityBuilder.property("extraTimeOfferedSecond", 5).id(8, 2370001980294530415L);
        entityBuilder.property("multiDeviceEntertainmentSecond", 5).id(12, 3133535691542263805L);
        entityBuilder.property("multiDeviceEducationalSecond", 5).id(13, 4600194260024198750L);
        entityBuilder.property("multiDeviceAllCategoriesSecond", 5).id(14, 1366374833941945388L);
        entityBuilder.property("numberOfShare", 5).id(20, 3933787985440232525L);
        entityBuilder.property("totalEntertainmentShareTimeSpent", 5).id(21, 2235295455332913538L);
        entityBuilder.property("totalEducationalShareTimeSpent", 5).id(22, 5869613064880813680L);
        entityBuilder.property("totalAllCategoriesShareTimeSpent", 5).id(23, 708296757536412469L);
        entityBuilder.property("dateTimeZone", 9).id(18, 3621899023573998449L);
        entityBuilder.property("dateTimeZoneDescription", 9).id(19, 6161354374450238990L);
        entityBuilder.property("createdAt", 10).id(15, 1093823212172139617L);
        entityBuilder.property("updatedAt", 10).id(16, 5872359593764123829L);
        // Links each day snapshot to one Attendee through index 3. This is the parent side of the
        // chain that continues through DaySnapshotSession to the event entities.
        entityBuilder.property("attendeeId", "Attendee", "attendee", 11).id(17, 30638898956757883L).flags(1544).indexId(3, 1932998720554886068L);
        entityBuilder.entityDone();
    }

    /**
     * DaySnapshotSession, entity id 4, points up to AttendeeDaySnapshot. AccessibilityEvent and
     * AppUsageEvent point at it through their daySnapshotSessionId properties.
     */
    private static void defineDaySnapshotSession(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DaySnapshotSession");
        entityBuilder.id(4, 3809371168656035960L).lastPropertyId(11, 7002696370276791208L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 639289051210255329L).flags(1);
        entityBuilder.property("startAtUTC", 6).id(2, 4466387933340494348L);
        entityBuilder.property("startAtGMT", 6).id(9, 20127389366201276L);
        entityBuilder.property("localEntertainmentSecond", 5).id(3, 4318399696908013898L);
        entityBuilder.property("localEducationalSecond", 5).id(4, 4837998345270398239L);
        entityBuilder.property("localAllCategoriesSecond", 5).id(5, 8107429082565134861L);
        entityBuilder.property("lastUsageAppEventTimestamp", 6).id(10, 1564522538695682039L);
        // dailyUsagesStatSnapshot has the highest id, 11, so it is the lastPropertyId pair.
        // ShareSession declares a property of the same name with the same type code and flags.
        entityBuilder.property("dailyUsagesStatSnapshot", 9).id(11, 7002696370276791208L).flags(2);
        entityBuilder.property("createdAt", 10).id(6, 3413817637132487058L);
        entityBuilder.property("updatedAt", 10).id(7, 7057505558042071171L);
        entityBuilder.property("attendeeDaySnapshotId", "AttendeeDaySnapshot", "attendeeDaySnapshot", 11).id(8, 3331088556400779368L).flags(1544).indexId(4, 2945884304086292283L);
        entityBuilder.entityDone();
    }

    /**
     * ExemptedApplication, entity id 5, holds two relation properties: one to AppPackage through
     * index 5 and one to Attendee through index 6.
     */
    private static void defineExemptedApplication(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ExemptedApplication");
        entityBuilder.id(5, 6907988951292840199L).lastPropertyId(9, 8968916786959987667L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6280773086390369713L).flags(1);
        // packageName was given id 9, above the relation ids 7 and 8, so it is the lastPropertyId
        // pair even though it is declared second.
        entityBuilder.property("packageName", 9).id(9, 8968916786959987667L).flags(2048).indexId(10, 6796622974906341012L);
        entityBuilder.property("blocked", 1).id(2, 5448342504870480626L);
        entityBuilder.property("toCategory", 9).id(3, 6007892349577835558L).flags(2050).indexId(11, 5995000034824844009L);
        entityBuilder.property("isAlwaysAccessible", 1).id(4, 4925906009490837763L);
        entityBuilder.property("createdAt", 10).id(5, 494522329320424215L);
        entityBuilder.property("updatedAt", 10).id(6, 7388054385774415072L);
        entityBuilder.property("initialApplicationId", "AppPackage", "initialApplication", 11).id(7, 3892329714550778307L).flags(1544).indexId(5, 7815868885953369035L);
        entityBuilder.property("attendeeId", "Attendee", "attendee", 11).id(8, 6517335877014948676L).flags(1544).indexId(6, 1055003702109604966L);
        entityBuilder.entityDone();
    }

    /**
     * GlobalConfig, entity id 7, has no relation properties and no entity-level flags call. Its id
     * property uses flags 129 like the two event entities.
     */
    private static void defineGlobalConfig(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GlobalConfig");
        entityBuilder.id(7, 932640121859414288L).lastPropertyId(18, 2180094533690670694L);
        entityBuilder.property("id", 6).id(1, 26923904644957241L).flags(129);
        entityBuilder.property("deviceMode", 9).id(2, 64173092317328692L).flags(2);
        entityBuilder.property("observerToken", 9).id(4, 8886045107420266910L);
        entityBuilder.property("observerEmail", 9).id(5, 8092507134262227346L);
        entityBuilder.property("observerUUID", 9).id(9, 5558862394718928872L);
        entityBuilder.property("revenueCatPurchasesHasBeenSynchronized", 1).id(10, 2498863746445251635L);
        entityBuilder.property("selectedAttendeeUUID", 9).id(3, 2953167573877652905L);
        entityBuilder.property("appIdentifier", 9).id(6, 3018023257585830839L);
        entityBuilder.property("applicationIsInForeground", 1).id(11, 6249425855311441012L);
        entityBuilder.property("possibleAppPackageInForeground", 9).id(12, 3286301002177411837L);
        entityBuilder.property("isFirstInstall", 1).id(13, 4119810457829893497L);
        entityBuilder.property("userIsOver13", 1).id(14, 2078029811072212526L).flags(2);
        entityBuilder.property("pipIsToHandle", 1).id(15, 3995029111753326778L);
        entityBuilder.property("multiWindowOverlayTimestamp", 6).id(16, 516050521272065811L).flags(2);
        entityBuilder.property("createdAt", 10).id(7, 7310204946476031149L);
        entityBuilder.property("updatedAt", 10).id(8, 307531578499637947L);
        entityBuilder.property("lockedAt", 6).id(17, 6508049597465985528L).flags(2);
        entityBuilder.property("isBlockingEnabled", 1).id(18, 2180094533690670694L);
        entityBuilder.entityDone();
    }

    /**
     * ShareSession, entity id 6, is the target of the shareSessionId relation properties in
     * AccessibilityEvent and AppUsageEvent, and it links to Attendee itself.
     */
    private static void defineShareSession(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ShareSession");
        entityBuilder.id(6, 2192080365647573425L).lastPropertyId(18, 5281448605212488256L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 469193404438946860L).flags(1);
        entityBuilder.property("shareUUID", 9).id(3, 7479309527519279927L);
        entityBuilder.property("startAtUTC", 6).id(4, 5628702767925468033L);
        entityBuilder.property("startAtGMT", 6).id(16, 1904131714985165467L);
        entityBuilder.property("secondFromGMT", 5).id(5, 7707635218786403897L);
        entityBuilder.property("localEntertainmentSecond", 5).id(6, 6797840538257673317L);
        entityBuilder.property("localEducationalSecond", 5).id(7, 3140873733660416105L);
        entityBuilder.property("localAllCategoriesSecond", 5).id(8, 3915053119511101384L);
        entityBuilder.property("entertainmentSecondAllowed", 5).id(9, 6721685695856188814L);
        entityBuilder.property("educationalSecondCommitment", 5).id(10, 842146556117325006L);
        entityBuilder.property("dateTimeZone", 9).id(14, 6746607434238333559L);
        entityBuilder.property("dateTimeZoneDescription", 9).id(15, 4594943463017450745L);
        entityBuilder.property("lastUsageAppEventTimestamp", 6).id(17, 5654216059735427152L);
        entityBuilder.property("dailyUsagesStatSnapshot", 9).id(18, 5281448605212488256L).flags(2);
        entityBuilder.property("createdAt", 10).id(11, 5537723946264844613L);
        entityBuilder.property("updatedAt", 10).id(12, 2441512479969254701L);
        // The relation to Attendee uses index 7. Every index id in this model from 3 upward
        // belongs to a relation property, except 8 to 11 and 14, which sit on string properties.
        entityBuilder.property("attendeeId", "Attendee", "attendee", 11).id(13, 2557900457145334096L).flags(1544).indexId(7, 6491876990283388451L);
        entityBuilder.entityDone();
    }

    /**
     * Returns an unbuilt BoxStoreBuilder: the caller still configures it and calls build() to open
     * the store. The nine registrations mirror the nine define methods. A new entity therefore
     * needs a define method, a call in buildModelBytes and a registration here, and an id above 9
     * also moves lastEntityId.
     */
    public static BoxStoreBuilder createBoxStoreBuilder() {
        // The model bytes are rebuilt from scratch on each call, so every builder returned gets
        // its own serialized schema.
        BoxStoreBuilder builder = new BoxStoreBuilder(buildModelBytes());
        builder.entity(AccessibilityEvent_.__INSTANCE);
        builder.entity(AppPackage_.__INSTANCE);
        builder.entity(AppUsageEvent_.__INSTANCE);
        builder.entity(Attendee_.__INSTANCE);
        builder.entity(AttendeeDaySnapshot_.__INSTANCE);
        builder.entity(DaySnapshotSession_.__INSTANCE);
        builder.entity(ExemptedApplication_.__INSTANCE);
        builder.entity(GlobalConfig_.__INSTANCE);
        builder.entity(ShareSession_.__INSTANCE);
        return builder;
    }

    private static byte[] buildModelBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These pairs give the highest entity, index and relation ids with their UIDs. The entity
        // pair equals AccessibilityEvent's id 9 and the index pair equals its shareSessionId index
        // 16. No define method declares a relation through the builder, so the relation pair is
        // set only here.
        modelBuilder.lastEntityId(9, 3021387787834947495L);
        modelBuilder.lastIndexId(16, 7132345030810845306L);
        modelBuilder.lastRelationId(4, 4802793973491976223L);
        // Each define method closes its entity with entityDone before the next one opens a new
        // entity on the same builder. The calls run alphabetically, not by entity id, and nothing
        // here depends on that order.
        defineAccessibilityEvent(modelBuilder);
        defineAppPackage(modelBuilder);
        defineAppUsageEvent(modelBuilder);
        defineAttendee(modelBuilder);
        defineAttendeeDaySnapshot(modelBuilder);
        defineDaySnapshotSession(modelBuilder);
        defineExemptedApplication(modelBuilder);
        defineGlobalConfig(modelBuilder);
        defineShareSession(modelBuilder);
        // build serializes everything declared above into the byte array that
        // createBoxStoreBuilder hands to the BoxStoreBuilder constructor.
        return modelBuilder.build();
    }
}
