package com.telravia.eighteen.entity;

/**
 * 地区信息实体类
 */
public class RegionsInfoEntity {

    public String areaId; //区县id(例11)
    public String area; //区县名(例新都区)
    public String streetId; //街道id(例140)
    public String street; //街道名(例泰兴街道)
    public String streetTota; //街道下总楼盘数(例总楼盘数)
    public String areaTotal; //区县下总楼盘数
    public String streetLat; //街道中心点纬度
    public String streetlng; //街道中心点经度
    /**
     * Unlike the other ids this is an int, so an unset value reads as 0 rather than null.
     */
    public int villageId; //小区id(例123)
    public String village; //小区名(例香格里拉)
    public String villagePrice; //小区价格(例49649)
    public String villageTotal; //小区楼盘总数(例总楼盘数)

}
