/*
 * Turns a list of trend values into joined line segments that fit a width-by-height drawing area.
 * Callers set the data and size first; calculateAvgs then asks findMostValues for the largest and
 * smallest value, spreads the points evenly across the width and maps each value to a Y position
 * with proportionShaftY1, joining each point to the one before. findMostValues uses sort to find
 * its two extremes.
 */
package com.bellalor.yubeitd.ea.widgt.util;

import com.bellalor.yubeitd.ea.widgt.bean.EATrendAvgBean;
import com.bellalor.yubeitd.ea.widgt.bean.EATrendData;
import com.bellalor.yubeitd.ea.widgt.bean.Line;

import java.util.ArrayList;
import java.util.List;

public class EATrendCalculator {

    /**
     * Owned list: setDatas copies the caller's entries into it, so later changes to the caller's
     * list do not show here. Stays null until setDatas is first called.
     */
    private List<EATrendData> datas;
    private int width,height;

    public List<EATrendData> getDatas() {
        return datas;
    }

    /**
     * Keeps the same list instance across calls, clearing it before copying in the new entries.
     */
    public void setDatas(List<EATrendData> datas) {
        if(this.datas==null){
            this.datas=new ArrayList<>();
        }
        if(!this.datas.isEmpty()){
            this.datas.clear();
        }
        this.datas.addAll(datas);

    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /*
    计算均线数据
     */
    public List<EATrendAvgBean> calculateAvgs(){
        // Gives {max, min}, or null when there is no data, in which case an empty list is
        // returned.
        double[] mostValues= findMostValues(datas);
        List<EATrendAvgBean> list = new ArrayList<>();
        //没有数据时没有可画的线
        if(mostValues==null){
            return list;
        }
        float maxValue= (float) mostValues[0];
        float minValue= (float)mostValues[1];
        float startX = 0, startY = 0,
                stopX = 0;
        // The drawing box starts 2 pixels from the top and tBoxH is height minus 2;
        // proportionShaftY1 then keeps Y between 2 and tBoxH minus 2, e.g. height 102 gives Y in
        // 2..98.
        int tBoxX=0,tBoxY=2,tBoxW=width,tBoxH = height-2;
        // Gap between neighbouring points so the first lands at x 0 and the last at width; e.g.
        // width 300 with 4 values gives 100, so x = 0, 100, 200, 300.
        float pillarSpace=width*1f/(datas.size()-1);
        for (int i=0;i<datas.size();i++){
            EATrendData data = datas.get(i);
            EATrendAvgBean bean = new EATrendAvgBean();
            // The first value only sets the starting point; every later value adds one segment
            // from the previous point, so n values give n-1 beans and a single value gives none.
            if (i == 0) {
                startX = tBoxX;
                startY = proportionShaftY1((float) data.getValue(), maxValue, minValue, tBoxY, tBoxH);
            } else {
                stopX += pillarSpace;
                float stopY = proportionShaftY1((float) data.getValue(), maxValue, minValue, tBoxY, tBoxH);
                bean.setLine(new Line(startX, startY, stopX, stopY));
                startX = stopX;
                startY = stopY;
                list.add(bean);
            }
        }
        return list;
    }

    /*
    找出一组EATrendData中的最大值和最小值
     */
    public double[] findMostValues(List<EATrendData> data){
        // Copies the values into an array, sorts it ascending, and returns the last and first
        // entries as {max, min}; a null or empty list gives null.
        int end=0;
        if(data==null){
            end=0;
        }else{
            end=data.size();
        }
        if(end!=0){
            double[] l=new double[end];
            for(int i=0;i<end;i++){
                try {
                    l[i]=data.get(i).getValue();
                }catch (Exception e){
                    e.printStackTrace();
                    break;
                }
            }
            sort(l,true);
            return new double[]{
                    l[end-1],
                    l[0]
            };
        }else{
            return null;
        }
    }

    //对double数组进行排序，isAsc为true时升序，否则降序
    public void sort(double[] arr, boolean isAsc){
        // Selection sort in place: each pass finds the smallest (or, descending, the largest)
        // remaining element and swaps it into position i.
        if(isAsc){
            for(int i=0; i<arr.length -1 ; i++){
                int k = i; //最小值的编号默认为开始的编号
                for(int j = i+1; j<arr.length; j++){
                    if(arr[j] < arr[k]){ //如果发现更小的值
                        k=j; //设置k为更小值的编号
                    }
                }

                if(k!=i){
                    double temp=arr[k];
                    arr[k]=arr[i];
                    arr[i]=temp;
                }
            }
        }else{
            for(int i=0; i<arr.length -1 ; i++){
                int k = i; //最大值的编号默认为开始的编号
                for(int j = i+1; j<arr.length; j++){
                    if(arr[j] > arr[k]){ //如果发现更大的值
                        k=j; //设置k为更大值的编号
                    }
                }

                if(k!=i){
                    double temp=arr[k];
                    arr[k]=arr[i];
                    arr[i]=temp;
                }
            }
        }

    }

    /*
    以数据的最大最小数值所对应的位置为坐标系原点,计算Y轴上点的坐标
     */
    public  float proportionShaftY1(float price, float maxPrice
            , float minPrice, int kBoxY, int kBoxHeight) {
        // Maps price linearly so maxPrice lands at 0 and minPrice at kBoxHeight - kBoxY, then
        // clamps to [kBoxY, kBoxHeight - kBoxY]. E.g. max 10, min 0, price 5, kBoxY 2, kBoxHeight
        // 100: 98 × 5 / 10 = 49; a price equal to max gives 0, clamped to 2.
        float psy = 0;
        if ((maxPrice - minPrice) == 0) {//分母不能为0
            // When every value is equal, all points sit at kBoxY and the line is flat.
            psy = kBoxY;
        } else {
            psy = (kBoxHeight - kBoxY) * (maxPrice - price) / (maxPrice - minPrice);
            if (psy <= kBoxY) psy = kBoxY;
            if (psy >= (kBoxHeight - kBoxY)) psy = kBoxHeight - kBoxY;
        }
        return psy;
    }

}
