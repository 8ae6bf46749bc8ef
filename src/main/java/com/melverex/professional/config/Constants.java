package com.melverex.professional.config;

/**
 * 项目配置项
 */
public class Constants {

    /** 配置 */
    public static class CONFIG {
        /** 预设城市列表 */
        public static final String[] cities = new String[]{"北京", "上海", "杭州", "广州", "南京", "武汉", "郑州", "长沙",
                "深圳", "成都", "西安", "合肥", "重庆", "汉口", "济南",
        };
    }


}
