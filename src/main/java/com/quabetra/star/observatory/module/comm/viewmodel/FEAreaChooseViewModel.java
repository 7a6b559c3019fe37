/*
 * Builds the city tree for an area picker and turns the user's tapped index path back into a city
 * result. configData must run first: it picks the city list from CacheManager, decides whether a
 * "全部" entry leads each level, and sends the tree to the view. selectedComplete and
 * selectedIndexsChange then walk feCityEntities along the index path, subtracting one at each
 * level where that entry was inserted. searchCityByName matches names at every depth.
 */
package com.quabetra.star.observatory.module.comm.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.comm.entity.filter.FECityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;

import app.observatory.config.CacheManager;
import app.model.tree.TreeNode;
import app.search.view.SearchView;
import app.util.EmptyChecker;

import java.util.ArrayList;
import java.util.List;

public class FEAreaChooseViewModel extends FEBaseViewModel<SearchView> {

    /**
     * Source for every index lookup. The tree indices sent to the view are these positions shifted
     * up by one wherever "all" entries are present.
     */
    private List<FECityEntity> feCityEntities;

    /**
     * "All" entries exist only while this is true and isOnly is false.
     */
    private boolean isShowAll = true;

    private String cityType;

    /**
     * When true, no "all" entries are added, and name searches keep only cities whose type equals
     * cityType.
     */
    private boolean isOnly;

    public FEAreaChooseViewModel(@NonNull Application application) {
        super(application);
    }

    public void configData(String cityType, boolean isShowAll,boolean isOnly,boolean isFilter) {
        this.cityType = cityType;
        this.isOnly = isOnly;

        // In filter mode the caller's isShowAll is ignored. The list holds area-type cities when
        // either all-cities flag is cached, otherwise the cached area cities. isShowAll keeps its
        // current value only when all cities are cached.
        if(isFilter){
            boolean hasAllCities = CacheManager.getInstance().hasAllCities();
            if(hasAllCities||CacheManager.getInstance().hasAllAuthCities()){
                if(!hasAllCities){
                    this.isShowAll =false;
                }
                feCityEntities = CacheManager.getInstance().getCitiesFiltered(FECityEntity.FECityType.AREA.name(),false);
            }else {
                this.isShowAll = false;
                feCityEntities = CacheManager.getInstance().getAreaCities();
            }

        }else{
            // Outside filter mode the caller decides: cityType, when given, narrows the list, and
            // the second argument to getCitiesFiltered follows isShowAll.
            this.isShowAll = isShowAll;
            if (isShowAll) {
                if(cityType!=null){
                    feCityEntities = CacheManager.getInstance().getCitiesFiltered(cityType,true);
                }else {
                    feCityEntities = CacheManager.getInstance().getCities();
                }
            } else {
                if(cityType!=null){
                    feCityEntities = CacheManager.getInstance().getCitiesFiltered(cityType,false);
                }else {
                    feCityEntities = CacheManager.getInstance().getAuthCities();
                }

            }
        }


        List<TreeNode> treeNodes = new ArrayList<>();
        // The top "all" entry is added before the empty check, but with no cities the method
        // returns without sending anything to the view.
        if (!this.isOnly && this.isShowAll) {
            treeNodes.add(getAll());
        }

        if (!EmptyChecker.isNotEmptyList(feCityEntities)) {
            return;
        }
        covertData(feCityEntities, treeNodes);

        List<List<TreeNode>> nodes = new ArrayList<>();
        nodes.add(treeNodes);
        iView.responseDataToView(nodes);
    }

    /**
     * Mirrors the city hierarchy recursively. Each non-empty child level gets its own leading
     * "all" entry under the same condition as the top level, so the index shift is the same at
     * every level.
     */
    private void covertData(List<FECityEntity> feCityEntities, List<TreeNode> treeNodes) {
        for (FECityEntity feCityEntity : feCityEntities) {
            TreeNode treeNode = new TreeNode();
            treeNode.title = feCityEntity.name;
            if (EmptyChecker.isNotEmptyList(feCityEntity.children)) {
                treeNode.children = new ArrayList<>();
                if(!isOnly&&isShowAll){
                    treeNode.children.add(getAll());
                }
                covertData(feCityEntity.children, treeNode.children);
            }
            treeNodes.add(treeNode);
        }
    }

    private TreeNode getAll() {
        // A synthetic entry with no children, marked expanded.
        TreeNode allChildren = new TreeNode();
        allChildren.title = "全部";
        allChildren.expanded = true;
        return allChildren;
    }

    /**
     * 完成选择
     */
    public void selectedComplete(List<Integer> selectedIndexs) {
        // With no selected path the view receives null.
        if (EmptyChecker.isNotEmptyList(selectedIndexs)) {
            Intent intent = new Intent();
            // When "all" entries are shown, a one-level selection of the top "all" entry is reported as isAll.
            if (selectedIndexs.size() == 1 && selectedIndexs.get(0) == 0 && !isOnly&&isShowAll) {
                intent.putExtra("isAll", true);
            } else {
                // A path ending in 0 with "all" entries present means a parent's "all" child was
                // picked, so the last index is dropped and the parent city is returned. For
                // example, [3, 0] resolves to top-level city 2.
                boolean isAll = false;
                if (selectedIndexs.get(selectedIndexs.size() - 1) == 0&&!isOnly&&isShowAll) {
                    isAll = true;
                }

                FECityEntity feCityEntity = getCurrentCityEntity(feCityEntities, 0, isAll ? selectedIndexs.subList(0, selectedIndexs.size() - 1) : selectedIndexs);

                // The result copies id into areaId, along with name, code and type.
                FEFilterCityEntity feFilterCityEntity = new FEFilterCityEntity();
                feFilterCityEntity.areaId = feCityEntity.id;
                feFilterCityEntity.name = feCityEntity.name;
                feFilterCityEntity.code = feCityEntity.code;
                feFilterCityEntity.type = feCityEntity.type;
                intent.putExtra("city", feFilterCityEntity);
            }
            iView.checkedResult(intent);
        } else {
            iView.checkedResult(null);
        }
    }

    /**
     * Walks one level per index, reducing it by one when "all" entries are present and stepping
     * into the chosen city's children until the last index. For example, with "all" shown, [2, 1]
     * takes top city 1, then its child 0.
     */
    private FECityEntity getCurrentCityEntity(List<FECityEntity> currentCityEntities, int endIndex, List<Integer> selectedIndexs) {
        if (endIndex == selectedIndexs.size() - 1) {
            return currentCityEntities.get(selectedIndexs.get(endIndex)-(isOnly||!isShowAll?0:1));
        }
        return getCurrentCityEntity(currentCityEntities.get(selectedIndexs.get(endIndex)-(!isOnly&&isShowAll?1:0)).children, endIndex + 1, selectedIndexs);
    }

    public void selectedIndexsChange(List<Integer> selectedIndexs) {
        // A one-level path changes no tabs.
        if (selectedIndexs.size() <= 1) {
            return;
        }
        List<String> tabs = new ArrayList<>();
        // When the top "all" entry is picked, only the prompt tab remains.
        if (selectedIndexs.get(0) == 0&&!isOnly&&isShowAll) { //点的全部
            tabs.add("请选择");
        } else {
            // Otherwise there is one tab per level chosen so far, plus the prompt tab. For
            // example, with "all" shown, [3, 2, 0] gives tabs for top city 2, its child 1, and
            // "请选择".
            List<FECityEntity> feCityEntities = getSelectedCitys(selectedIndexs.subList(0, selectedIndexs.size() - 1));

            for (FECityEntity feCityEntity : feCityEntities) {
                tabs.add(feCityEntity.name);
            }
            tabs.add("请选择");
        }
        iView.setTabsToView(tabs);
    }

    /**
     * Resolves each prefix of the path separately, so n indices cost n walks from the root.
     */
    private List<FECityEntity> getSelectedCitys(List<Integer> selectedIndexes) {
        List<FECityEntity> feCityEntities = new ArrayList<>();
        for (int i = 0; i < selectedIndexes.size(); i++) {
            feCityEntities.add(getCurrentCityEntity(this.feCityEntities, 0, selectedIndexes.subList(0, i + 1)));
        }
        return feCityEntities;
    }


    public List<FECityEntity> searchCityByName(String key) {
        // Returns null for a blank key or when no cities are loaded; a key that matches nothing
        // returns an empty list.
        if (!EmptyChecker.isNotEmpty(key) || !EmptyChecker.isNotEmptyList(feCityEntities)) {
            return null;
        }
        List<FECityEntity> currentCityEntities = new ArrayList<>();
        findCity(feCityEntities, currentCityEntities, key.trim());
        return currentCityEntities;
    }

    /**
     * Depth-first with a plain substring test on the name, so a matching parent is listed before
     * its matching descendants.
     */
    public void findCity(List<FECityEntity> feCityEntities, List<FECityEntity> currentCityEntities, String key) {
        for (FECityEntity feCityEntity : feCityEntities) {
            if (EmptyChecker.isNotEmpty(feCityEntity.name) && feCityEntity.name.contains(key)) {
                if(isOnly){
                    if(cityType.equals(feCityEntity.type)){
                        currentCityEntities.add(feCityEntity);
                    }
                }else {
                    currentCityEntities.add(feCityEntity);
                }
            }

            if (EmptyChecker.isNotEmptyList(feCityEntity.children)) {
                findCity(feCityEntity.children, currentCityEntities, key);
            }
        }
    }
}
