/*
 * A mutable holder that builder screens fill through setters and then hand to
 * CreateRequirementC2SPacket. No setter validates, trims or range-checks, so values arrive exactly
 * as the screens set them. Numbers start at 0 and disabled at false. Collection getters return the
 * stored collections themselves, and setters keep the caller's reference, so later changes by
 * either side show up in both.
 */
package fox.mods.access_denied.requirements.builder.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the requirement builder collects on the client, one field for each that
 * CreateRequirementC2SPacket carries. Strings start empty and collections empty.
 */
public class BuilderData {
    /**
     * Id of the targeted dimension. The saved requirement is keyed by it: in ScreensTest a
     * dimension of "minecraft:x1" is later found under that key.
     */
    private String dimension = "";
    /**
     * Written by BuilderDisabledScreen from the Yes or No answer; false until then.
     */
    private boolean disabled;
    /**
     * Stays 0 if never set, the same number PortalActions builds DO_NOTHING with.
     */
    private int portalAction;
    private int blocksBroken;
    private int blocksPlaced;
    private int xpLevel;
    private int playerKills;
    private int mobKills;
    private int playTime;
    private Map<String, Boolean> itemsKey = new HashMap<>();
    private Map<String, Integer> effects = new HashMap<>();
    private float health;
    private int deaths;
    private int chance;
    private List<String> advancements = new ArrayList<>();
    private List<String> ftbQuestIds = new ArrayList<>();
    private int jumps;
    private int timesFished;
    private Map<String, Integer> mobBounties = new HashMap<>();
    private Map<String, Integer> blockBounties = new HashMap<>();
    private String locationBiome = "";
    private String locationDimension = "";
    private int freeSlots;
    private String date = "";

    /**
     * Returned as stored, with no case change; the initial value is the empty string.
     */
    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public int getPortalAction() {
        return portalAction;
    }

    /**
     * Any int is stored; there is no check against the known portal actions.
     */
    public void setPortalAction(int portalAction) {
        this.portalAction = portalAction;
    }

    public int getBlocksBroken() {
        return blocksBroken;
    }

    public void setBlocksBroken(int blocksBroken) {
        this.blocksBroken = blocksBroken;
    }

    public int getBlocksPlaced() {
        return blocksPlaced;
    }

    public void setBlocksPlaced(int blocksPlaced) {
        this.blocksPlaced = blocksPlaced;
    }

    public int getXpLevel() {
        return xpLevel;
    }

    public void setXpLevel(int xpLevel) {
        this.xpLevel = xpLevel;
    }

    public int getPlayerKills() {
        return playerKills;
    }

    public void setPlayerKills(int playerKills) {
        this.playerKills = playerKills;
    }

    public int getMobKills() {
        return mobKills;
    }

    public void setMobKills(int mobKills) {
        this.mobKills = mobKills;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    /**
     * Returns the stored map, so entries a caller adds land in this object.
     */
    public Map<String, Boolean> getItemsKey() {
        return itemsKey;
    }

    /**
     * Keeps the given map itself, not a copy; a null argument is stored as is.
     */
    public void setItemsKey(Map<String, Boolean> itemsKey) {
        this.itemsKey = itemsKey;
    }

    public Map<String, Integer> getEffects() {
        return effects;
    }

    public void setEffects(Map<String, Integer> effects) {
        this.effects = effects;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public int getDeaths() {
        return deaths;
    }

    public void setDeaths(int deaths) {
        this.deaths = deaths;
    }

    public int getChance() {
        return chance;
    }

    /**
     * Stored without a range check.
     */
    public void setChance(int chance) {
        this.chance = chance;
    }

    /**
     * The stored list, not a copy.
     */
    public List<String> getAdvancements() {
        return advancements;
    }

    /**
     * Keeps the caller's list reference; a null is stored unchanged.
     */
    public void setAdvancements(List<String> advancements) {
        this.advancements = advancements;
    }

    public List<String> getFtbQuestIds() {
        return ftbQuestIds;
    }

    public void setFtbQuestIds(List<String> ftbQuestIds) {
        this.ftbQuestIds = ftbQuestIds;
    }

    public int getJumps() {
        return jumps;
    }

    public void setJumps(int jumps) {
        this.jumps = jumps;
    }

    public int getTimesFished() {
        return timesFished;
    }

    public void setTimesFished(int timesFished) {
        this.timesFished = timesFished;
    }

    public Map<String, Integer> getMobBounties() {
        return mobBounties;
    }

    public void setMobBounties(Map<String, Integer> mobBounties) {
        this.mobBounties = mobBounties;
    }

    public Map<String, Integer> getBlockBounties() {
        return blockBounties;
    }

    public void setBlockBounties(Map<String, Integer> blockBounties) {
        this.blockBounties = blockBounties;
    }

    public String getLocationBiome() {
        return locationBiome;
    }

    public void setLocationBiome(String locationBiome) {
        this.locationBiome = locationBiome;
    }

    public String getLocationDimension() {
        return locationDimension;
    }

    public void setLocationDimension(String locationDimension) {
        this.locationDimension = locationDimension;
    }

    public int getFreeSlots() {
        return freeSlots;
    }

    public void setFreeSlots(int freeSlots) {
        this.freeSlots = freeSlots;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
