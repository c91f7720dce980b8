/*
 * Holds the detail record of one new house listing and exposes it through plain getters and
 * setters, with nested types for the broker, an extra-details block and that block's permits.
 * Because it extends ShareBaseClass, it supplies the data used for sharing: the share link, the
 * first thumbnail as the image, the id as text, the title, the introduction and the fixed
 * HouseEntity.NEW type. Only MoreMsgBean and PermitBean implement Parcelable. Each writes its
 * fields to a Parcel and reads them back in its protected constructor in the same order, and
 * MoreMsgBean carries its permits as a list inside that stream. The outer class and BrokerBean
 * have no Parcel code.
 */
package com.telravia.eighteen.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 新楼盘详情可分享的实体类
 */
public class NewHouseDetailEntity extends ShareBaseClass {

    /**
     * Numeric id; getHouseId treats the default 0 as no id and returns an empty string for it.
     */
    private int house_id;
    private String title;
    private String num;//楼盘-楼盘编号
    private String total_price_range;
    private String introduce;
    private String kfs;
    private String status_str;
    private String catid;
    private String village_name;
    private String price;
    private String houseearm_interval;
    private int hits;
    private String hand_in_time;
    private int car_num;
    private int plan_num;
    private int sale_num;
    private int floor;
    private String height;
    private String premise_address;
    private String lat;
    private String lng;
    private String property_company;
    /**
     * Nested broker object; stays null unless setBroker is called, and getBroker hands back the
     * same instance that was stored.
     */
    private BrokerBean broker;
    /**
     * Extra-details block, stored by reference like broker. Several of its fields share names with
     * fields here (kfs, status_str, price, hand_in_time, premise_address, catid,
     * property_company), but they are separate values: setting one side leaves the other
     * unchanged.
     */
    private MoreMsgBean more_msg;
    private int is_focus;//0没关注1关注
    /**
     * Image list; getImage_url reads only its first element.
     */
    private List<String> thumb;
    private String share_url;

    /**
     * Returns the stored link as is, or null when it was never set; there is no empty-string
     * fallback like the one in getImage_url.
     */
    @Override
    public String getShare_url() {
        return share_url;
    }

    /**
     * Returns the first thumbnail for sharing, or an empty string when the list is null or has no
     * elements, so a missing list never yields null. For example, thumb = ["a.jpg", "b.jpg"] gives
     * "a.jpg". An element that is itself null is still returned as null.
     */
    @Override
    public String getImage_url() {
        if (getThumb() != null && !getThumb().isEmpty()) {
            return getThumb().get(0);
        }else {
            return "";
        }
    }

    public void setShare_url(String share_url){
        this.share_url = share_url;
    }

    /**
     * Builds the id as text by string concatenation: house_id 1024 gives "1024", while 0 gives ""
     * rather than "0", so 0 doubles as no id. A negative id such as -5 comes back as "-5".
     */
    @Override
    public String getHouseId() {
        if (house_id == 0) {
            return "";
        }
        return "" + house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    /**
     * Title and introduction are returned unchanged for sharing, and are null if never set.
     */
    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTotal_price_range() {
        return total_price_range;
    }

    public void setTotal_price_range(String total_price_range) {
        this.total_price_range = total_price_range;
    }

    @Override
    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getKfs() {
        return kfs;
    }

    public void setKfs(String kfs) {
        this.kfs = kfs;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getVillage_name() {
        return village_name;
    }

    public void setVillage_name(String village_name) {
        this.village_name = village_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHouseearm_interval() {
        return houseearm_interval;
    }

    public void setHouseearm_interval(String houseearm_interval) {
        this.houseearm_interval = houseearm_interval;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public String getHand_in_time() {
        return hand_in_time;
    }

    public void setHand_in_time(String hand_in_time) {
        this.hand_in_time = hand_in_time;
    }

    public int getCar_num() {
        return car_num;
    }

    public void setCar_num(int car_num) {
        this.car_num = car_num;
    }

    public int getPlan_num() {
        return plan_num;
    }

    public void setPlan_num(int plan_num) {
        this.plan_num = plan_num;
    }

    public int getSale_num() {
        return sale_num;
    }

    public void setSale_num(int sale_num) {
        this.sale_num = sale_num;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getPremise_address() {
        return premise_address;
    }

    public void setPremise_address(String premise_address) {
        this.premise_address = premise_address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getProperty_company() {
        return property_company;
    }

    public void setProperty_company(String property_company) {
        this.property_company = property_company;
    }

    public BrokerBean getBroker() {
        return broker;
    }

    public void setBroker(BrokerBean broker) {
        this.broker = broker;
    }

    public MoreMsgBean getMore_msg() {
        return more_msg;
    }

    public void setMore_msg(MoreMsgBean more_msg) {
        this.more_msg = more_msg;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public List<String> getThumb() {
        return thumb;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in
     * getThumb and getImage_url.
     */
    public void setThumb(List<String> thumb) {
        this.thumb = thumb;
    }

    /**
     * Always reports the new-house type constant from HouseEntity, whatever fields are set, so
     * sharing code can tell this entity from other ShareBaseClass subclasses.
     */
    @Override
    public int getHouseType() {
        return HouseEntity.NEW;
    }

    /**
     * Broker attached to the listing; a plain holder whose values stay at their defaults (uid 0,
     * strings null) until set, with no Parcel support.
     */
    public static class BrokerBean {

        private int uid;
        private String mobile;
        private String username;
        private String avatar;
        private String identity;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }
    }

    /**
     * Extra details of the listing that can be sent through a Parcel. Reading must mirror
     * writeToParcel exactly: 14 strings, then 3 ints, then 7 strings, then the permit list.
     */
    public static class MoreMsgBean implements Parcelable {

        private String kfs;
        private String status_str;
        private String price;
        private String open_time;
        private String hand_in_time;
        private String area;
        private String premise_address;
        private String sale_address;
        private String building_type;
        private String cqnx;
        private String area_covered;
        private String built_up_area;
        private String plot_ratio;
        private String green_ratio;
        private int plan_households;
        private int plan_buildings;
        private int plan_cars;
        private String catid;
        private String property_company;
        private String property_fee;
        private String heating_mode;
        private String water_mode;
        private String power_mode;
        private String zx_standard;
        /**
         * Permit entries; after unparceling this is never null, because the Parcel constructor
         * fills a new ArrayList.
         */
        private List<PermitBean> permit;

        public String getKfs() {
            return kfs;
        }

        public void setKfs(String kfs) {
            this.kfs = kfs;
        }

        public String getStatus_str() {
            return status_str;
        }

        public void setStatus_str(String status_str) {
            this.status_str = status_str;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getHand_in_time() {
            return hand_in_time;
        }

        public void setHand_in_time(String hand_in_time) {
            this.hand_in_time = hand_in_time;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getPremise_address() {
            return premise_address;
        }

        public void setPremise_address(String premise_address) {
            this.premise_address = premise_address;
        }

        public String getSale_address() {
            return sale_address;
        }

        public void setSale_address(String sale_address) {
            this.sale_address = sale_address;
        }

        public String getBuilding_type() {
            return building_type;
        }

        public void setBuilding_type(String building_type) {
            this.building_type = building_type;
        }

        public String getCqnx() {
            return cqnx;
        }

        public void setCqnx(String cqnx) {
            this.cqnx = cqnx;
        }

        public String getArea_covered() {
            return area_covered;
        }

        public void setArea_covered(String area_covered) {
            this.area_covered = area_covered;
        }

        public String getBuilt_up_area() {
            return built_up_area;
        }

        public void setBuilt_up_area(String built_up_area) {
            this.built_up_area = built_up_area;
        }

        public String getPlot_ratio() {
            return plot_ratio;
        }

        public void setPlot_ratio(String plot_ratio) {
            this.plot_ratio = plot_ratio;
        }

        public String getGreen_ratio() {
            return green_ratio;
        }

        public void setGreen_ratio(String green_ratio) {
            this.green_ratio = green_ratio;
        }

        public int getPlan_households() {
            return plan_households;
        }

        public void setPlan_households(int plan_households) {
            this.plan_households = plan_households;
        }

        public int getPlan_buildings() {
            return plan_buildings;
        }

        public void setPlan_buildings(int plan_buildings) {
            this.plan_buildings = plan_buildings;
        }

        public int getPlan_cars() {
            return plan_cars;
        }

        public void setPlan_cars(int plan_cars) {
            this.plan_cars = plan_cars;
        }

        public String getCatid() {
            return catid;
        }

        public void setCatid(String catid) {
            this.catid = catid;
        }

        public String getProperty_company() {
            return property_company;
        }

        public void setProperty_company(String property_company) {
            this.property_company = property_company;
        }

        public String getProperty_fee() {
            return property_fee;
        }

        public void setProperty_fee(String property_fee) {
            this.property_fee = property_fee;
        }

        public String getHeating_mode() {
            return heating_mode;
        }

        public void setHeating_mode(String heating_mode) {
            this.heating_mode = heating_mode;
        }

        public String getWater_mode() {
            return water_mode;
        }

        public void setWater_mode(String water_mode) {
            this.water_mode = water_mode;
        }

        public String getPower_mode() {
            return power_mode;
        }

        public void setPower_mode(String power_mode) {
            this.power_mode = power_mode;
        }

        public String getZx_standard() {
            return zx_standard;
        }

        public void setZx_standard(String zx_standard) {
            this.zx_standard = zx_standard;
        }

        public List<PermitBean> getPermit() {
            return permit;
        }

        public void setPermit(List<PermitBean> permit) {
            this.permit = permit;
        }

        /**
         * Returns 0 because the parcel holds no file descriptors; none of the fields are of that
         * kind.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in a fixed order that the Parcel constructor reads back position by
         * position. Parcel stores no field names, so inserting, removing or swapping a line here
         * without the same change in the constructor shifts every later value into the wrong
         * field. For example, an extra string before plan_households would make readInt consume
         * string data.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.kfs);
            dest.writeString(this.status_str);
            dest.writeString(this.price);
            dest.writeString(this.open_time);
            dest.writeString(this.hand_in_time);
            dest.writeString(this.area);
            dest.writeString(this.premise_address);
            dest.writeString(this.sale_address);
            dest.writeString(this.building_type);
            dest.writeString(this.cqnx);
            dest.writeString(this.area_covered);
            dest.writeString(this.built_up_area);
            dest.writeString(this.plot_ratio);
            dest.writeString(this.green_ratio);
            dest.writeInt(this.plan_households);
            dest.writeInt(this.plan_buildings);
            dest.writeInt(this.plan_cars);
            dest.writeString(this.catid);
            dest.writeString(this.property_company);
            dest.writeString(this.property_fee);
            dest.writeString(this.heating_mode);
            dest.writeString(this.water_mode);
            dest.writeString(this.power_mode);
            dest.writeString(this.zx_standard);
            // Each list element is written with its class name and its own writeToParcel, so every
            // element must be Parcelable, which PermitBean is.
            dest.writeList(this.permit);
        }

        /**
         * Public no-argument constructor for building an instance without a Parcel; all fields
         * start as null or 0.
         */
        public MoreMsgBean() {
        }

        /**
         * Reached through CREATOR (or from subclasses or package code); reads values in exactly
         * the order writeToParcel wrote them.
         */
        protected MoreMsgBean(Parcel in) {
            this.kfs = in.readString();
            this.status_str = in.readString();
            this.price = in.readString();
            this.open_time = in.readString();
            this.hand_in_time = in.readString();
            this.area = in.readString();
            this.premise_address = in.readString();
            this.sale_address = in.readString();
            this.building_type = in.readString();
            this.cqnx = in.readString();
            this.area_covered = in.readString();
            this.built_up_area = in.readString();
            this.plot_ratio = in.readString();
            this.green_ratio = in.readString();
            this.plan_households = in.readInt();
            this.plan_buildings = in.readInt();
            this.plan_cars = in.readInt();
            this.catid = in.readString();
            this.property_company = in.readString();
            this.property_fee = in.readString();
            this.heating_mode = in.readString();
            this.water_mode = in.readString();
            this.power_mode = in.readString();
            this.zx_standard = in.readString();
            // readList adds into an existing list and does not assign the field, so the list is
            // created first. The class loader lets the element class named in the parcel be found,
            // so PermitBean's CREATOR can rebuild each entry.
            this.permit = new ArrayList<PermitBean>();
            in.readList(this.permit, PermitBean.class.getClassLoader());
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild instances. Both
         * overrides delegate to the helper methods below, which call the Parcel constructor or
         * allocate an array of the requested size filled with nulls.
         */
        public static final Parcelable.Creator<MoreMsgBean> CREATOR = new Parcelable.Creator<MoreMsgBean>() {
            @Override
            public MoreMsgBean createFromParcel(Parcel source) {
                return readMoreMsgBean(source);
            }

            @Override
            public MoreMsgBean[] newArray(int size) {
                return createMoreMsgBeanArray(size);
            }

            public MoreMsgBean[] createMoreMsgBeanArray(int size) {
                return new MoreMsgBean[size];
            }

            public MoreMsgBean readMoreMsgBean(Parcel source) {
                return new MoreMsgBean(source);
            }
        };

        /**
         * One permit entry under the extra details; its own Parcel order is two ints, then three
         * strings.
         */
        public static class PermitBean implements Parcelable {

            private int permit_id;
            /**
             * Separate from the outer house_id; nothing here keeps the two in step.
             */
            private int house_id;
            private String permit_num;
            private String permit_time;
            private String bind_building;

            public int getPermit_id() {
                return permit_id;
            }

            public void setPermit_id(int permit_id) {
                this.permit_id = permit_id;
            }

            public int getHouse_id() {
                return house_id;
            }

            public void setHouse_id(int house_id) {
                this.house_id = house_id;
            }

            public String getPermit_num() {
                return permit_num;
            }

            public void setPermit_num(String permit_num) {
                this.permit_num = permit_num;
            }

            public String getPermit_time() {
                return permit_time;
            }

            public void setPermit_time(String permit_time) {
                this.permit_time = permit_time;
            }

            public String getBind_building() {
                return bind_building;
            }

            public void setBind_building(String bind_building) {
                this.bind_building = bind_building;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order permit_id, house_id, permit_num, permit_time, bind_building must match the
             * Parcel constructor line for line.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.permit_id);
                dest.writeInt(this.house_id);
                dest.writeString(this.permit_num);
                dest.writeString(this.permit_time);
                dest.writeString(this.bind_building);
            }

            public PermitBean() {
            }

            /**
             * Mirrors writeToParcel; changing the order on one side only would put, for example,
             * house_id into permit_id.
             */
            protected PermitBean(Parcel in) {
                this.permit_id = in.readInt();
                this.house_id = in.readInt();
                this.permit_num = in.readString();
                this.permit_time = in.readString();
                this.bind_building = in.readString();
            }

            /**
             * Same delegation pattern as MoreMsgBean.CREATOR; newArray returns an array of nulls
             * of the given size, so size 3 gives three null slots.
             */
            public static final Parcelable.Creator<PermitBean> CREATOR = new Parcelable.Creator<PermitBean>() {
                @Override
                public PermitBean createFromParcel(Parcel source) {
                    return readPermitBean(source);
                }

                @Override
                public PermitBean[] newArray(int size) {
                    return createPermitBeanArray(size);
                }

                public PermitBean[] createPermitBeanArray(int size) {
                    return new PermitBean[size];
                }

                public PermitBean readPermitBean(Parcel source) {
                    return new PermitBean(source);
                }
            };
        }
    }
}
